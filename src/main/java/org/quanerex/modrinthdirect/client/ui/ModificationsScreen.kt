/*
 * Builds a centred panel of a search row, a mod list and a bottom row, and turns ApiClient
 * download-state updates into toasts while the screen lives. build wires the components and
 * launches a collector in a screen-owned IO coroutine scope. method_25432 cancels that scope, so
 * the collector stops once the screen is removed.
 */
package org.quanerex.modrinthdirect.client.ui

import io.wispforest.owo.ui.base.BaseOwoScreen
import io.wispforest.owo.ui.container.Containers
import io.wispforest.owo.ui.container.FlowLayout
import io.wispforest.owo.ui.core.HorizontalAlignment
import io.wispforest.owo.ui.core.Insets
import io.wispforest.owo.ui.core.OwoUIAdapter
import io.wispforest.owo.ui.core.Sizing
import io.wispforest.owo.ui.core.Surface
import io.wispforest.owo.ui.core.VerticalAlignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_370
import net.minecraft.class_437
import org.quanerex.modrinthdirect.client.api.ApiClient
import org.quanerex.modrinthdirect.client.api.models.DownloadState
import org.quanerex.modrinthdirect.client.ui.components.BottomRow
import org.quanerex.modrinthdirect.client.ui.components.ModList
import org.quanerex.modrinthdirect.client.ui.components.SearchRow

@Environment(value = EnvType.CLIENT)
class ModificationsScreen(val previous: class_437) : BaseOwoScreen<FlowLayout>() {
    /**
     * Fetched once, when the screen is constructed. All toasts from the collector go through it.
     */
    private val toastManager = class_310.method_1551().method_1566()
    /**
     * Owned by this screen and cancelled in method_25432. Collection runs on an IO thread, not the
     * render thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    override fun createAdapter(): OwoUIAdapter<FlowLayout> {
        // The root container is a vertical flow, filled by build.
        return OwoUIAdapter.create(this, Containers::verticalFlow)
    }

    override fun build(root: FlowLayout) {
        scope.launch {
            // toList copies the entries before the loop, so removals made in the OK and Error
            // branches don't touch what is being iterated. Each emission re-processes every entry
            // still present.
            ApiClient.getDownloadState().collect { states ->
                states.toList().forEach { (title, state) ->
                    when (state) {
                        is DownloadState.OK -> {
                            // Finished and failed downloads are removed, so their toast appears once.
                            ApiClient.removeDownloadState(title)

                            val toast = class_370(
                                class_370.class_9037.field_47588,
                                class_2561.method_43470("Modrinth Direct"),
                                class_2561.method_43470(title + " successfully installed, restart to enable mod")
                            )

                            toastManager.method_1999(toast)
                        }
                        is DownloadState.Loading -> {
                            val toast = class_370(
                                class_370.class_9037.field_47588,
                                class_2561.method_43470("Modrinth Direct"),
                                class_2561.method_43470("Downloading " + title)
                            )

                            toastManager.method_1999(toast)
                        }
                        is DownloadState.Error -> {
                            ApiClient.removeDownloadState(title)

                            val toast = class_370(
                                class_370.class_9037.field_47588,
                                class_2561.method_43470("Modrinth Direct"),
                                class_2561.method_43470(title + " installation error")
                            )

                            toastManager.method_1999(toast)
                        }
                    }
                }
            }
        }

        // Created first because ModList and SearchRow both take its installBtn. SearchRow also
        // needs modList.list, so this construction order is required.
        val bottomRow = BottomRow(previous, this)

        val modList = ModList(bottomRow.installBtn)
        val searchRow = SearchRow(bottomRow.installBtn, modList.list)

        // Inner panel sized to its content, with 10 units of padding on every side and children
        // centred.
        root
            .child(
                Containers.verticalFlow(Sizing.content(), Sizing.content())
                    .child(searchRow)
                    .child(modList)
                    .child(bottomRow)
                    .alignment(HorizontalAlignment.CENTER, VerticalAlignment.CENTER)
                    .padding(Insets.of(10)))
        // Panorama background, with the panel centred on screen.
        root
            .surface(Surface.vanillaPanorama(true))
            .alignment(HorizontalAlignment.CENTER, VerticalAlignment.CENTER)
    }

    override fun method_25432() {
        super.method_25432()
        // Called after super so the coroutine collecting download states is cancelled. Otherwise
        // it would keep adding toasts after the screen is gone.
        scope.cancel()
    }
}
