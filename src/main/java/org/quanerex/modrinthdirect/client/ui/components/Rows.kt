/*
 * Builds the mod browser's three rows: a search box with its button, a list of result buttons, and
 * Back with Install. All three share one Install button. SearchRow disables it on each search, and
 * choosing a result points its handler at that mod and enables it. Search runs synchronously
 * inside the button handler, while install runs on the IO dispatcher.
 */
package org.quanerex.modrinthdirect.client.ui.components

import io.wispforest.owo.ui.component.ButtonComponent
import io.wispforest.owo.ui.component.Components
import io.wispforest.owo.ui.container.Containers
import io.wispforest.owo.ui.container.FlowLayout
import io.wispforest.owo.ui.core.Sizing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437
import org.quanerex.modrinthdirect.client.api.ApiClient
import org.quanerex.modrinthdirect.client.ui.ModificationsScreen

class BottomRow(previous: class_437, screen: ModificationsScreen) : FlowLayout(Sizing.content(), Sizing.content(), Algorithm.HORIZONTAL) {
    /**
     * Starts inactive with an empty handler, and only choosing a result gives it one.
     */
    val installBtn = Components.button(class_2561.method_43470("Install")) {}.active(false)

    init {
        // Shows again the screen that was open before this one.
        child(Components.button(class_2561.method_43470("Back")) { class_310.method_1551().method_1507(previous) })
        child(installBtn)
    }
}

class ModList(installBtn: ButtonComponent) : FlowLayout(Sizing.content(), Sizing.content(), Algorithm.VERTICAL) {
    /**
     * Adds the result list to this column as soon as it is created, and SearchRow fills it.
     */
    val list = Containers.verticalFlow(Sizing.content(), Sizing.content()).also { child(it) }
}

class SearchRow(installBtn: ButtonComponent, list: FlowLayout) : FlowLayout(Sizing.content(), Sizing.content(), Algorithm.HORIZONTAL) {
    init {
        val searchBox = Components.textBox(Sizing.content()).also { child(it) }
        child(Components.button(class_2561.method_43470("Search")) {
            // Clearing the list and disabling Install first keeps a choice from the previous
            // search from being installed.
            list.clearChildren()
            installBtn.active(false)
            ApiClient.search(searchBox.method_1882()).forEach { mod ->
                list.child(Components.button(class_2561.method_43470(mod.title)) {
                    // Replaces the Install handler each time, so only the last chosen result is
                    // installed; each press starts a coroutine in a new scope that is not tied to
                    // the screen.
                    installBtn.onPress { CoroutineScope(Dispatchers.IO).launch { ApiClient.install(mod) } }.active(true)
                })
            }
        })
    }
}
