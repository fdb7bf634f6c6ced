/*
 * Runs the browser end to end against a local fake API that serves three jars from a temp folder.
 * The test searches for "ium" and checks the rendered text. It deletes sodium's jar so that
 * download fails, then installs lithium and sodium and waits for the success and error toasts. It
 * checks the installed file, presses Back, and waits until nothing still collects the
 * download-state flow.
 */
package org.quanerex.modrinthdirect.client.ui

import io.wispforest.owo.ui.component.*
import io.wispforest.owo.ui.container.*
import java.io.File
import modrinth.startModrinth
import net.minecraft.*
import org.quanerex.modrinthdirect.client.api.ApiClient
import org.junit.jupiter.api.*

class BrowserTest {
    @Test
    @Timeout(20)
    fun searchInstallAndBack() {
        val folder = kotlin.io.path.createTempDirectory().toFile()
        for (name in listOf("sodium", "lithium", "iris")) File(folder, "$name.jar").writeText(name)
        System.setProperty("modrinth.api", startModrinth(folder, 0))
        val previous = class_442()
        val screen = ModificationsScreen(previous)
        class_310.method_1507(screen)
        // Flattens the rows in order: box and Search, the result list, then Back and Install.
        val (box, search, hits, back, install) = (screen.uiAdapter.rootComponent.children()[0] as FlowLayout).children().flatMap { (it as FlowLayout).children() }
        fun press(vararg buttons: Any) = buttons.forEach { (it as ButtonComponent).onPress() }
        (box as TextBoxComponent).method_1852("ium")
        press(search)
        // The results come back sorted, and iris is left out because its name does not contain
        // "ium".
        Assertions.assertEquals("<ium> [Search]\n[lithium]\n[sodium]\n[Back] [Install]", "$screen")
        val (lithium, sodium) = (hits as FlowLayout).children()
        // With the jar gone, the fake server cannot read it, so the sodium download fails.
        File(folder, "sodium.jar").delete()
        // Each result press retargets Install, so the two Install presses install lithium and then
        // sodium.
        press(lithium, install, sodium, install)
        val toasts = listOf("Modrinth Direct lithium successfully installed, restart to enable mod", "Modrinth Direct sodium installation error")
        // Polls until both toasts appear, and the 20-second timeout ends the test if they never
        // do.
        while (!class_310.method_1566().toasts.containsAll(toasts)) Thread.sleep(50)
        // install writes under the working directory, so the file is read from mods there.
        Assertions.assertEquals("lithium", File("mods/lithium.jar").readText())
        press(back)
        Assertions.assertSame(previous, class_310.field_1755)
        while (ApiClient.getDownloadState().subscriptionCount.value > 0) Thread.sleep(50)
    }
}
