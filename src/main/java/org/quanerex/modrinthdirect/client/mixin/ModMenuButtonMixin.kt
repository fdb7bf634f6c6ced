/*
 * Hooks the end of the class_4185 constructor so a button whose label reads the same as the
 * translated "modmenu.title" key gets its stored press callback replaced. The new callback opens
 * ModificationsScreen. The match is made once, at construction, by comparing resolved strings. So
 * it follows the active language's text for that key.
 */
package org.quanerex.modrinthdirect.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_442
import org.quanerex.modrinthdirect.client.ui.ModificationsScreen
import org.spongepowered.asm.mixin.Final
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.Mutable
import org.spongepowered.asm.mixin.Shadow
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

@Environment(EnvType.CLIENT)
@Mixin(value = [class_4185::class])
abstract class ModMenuButtonMixin {
    @Shadow
    @Mutable
    @Final
    @get:JvmName("getOnPress")
    @set:JvmName("setOnPress")
    protected lateinit var field_22767: class_4185.class_4241

    // Redirects the Mod Menu button to the mod browser screen
    @Inject(method = ["<init>"], at = [At("TAIL")])
    private fun onInit(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        message: class_2561,
        onPress: class_4185.class_4241,
        narrationSupplier: class_4185.class_7841,
        ci: CallbackInfo
    )
    {
        // Matching is by displayed text, so any button built with that exact label is redirected.
        // The onPress argument is then ignored.
        if (message.string == class_2561.method_43471("modmenu.title").string) {
            this.field_22767 = class_4185.class_4241 {
                // Whatever screen is current when the button is pressed becomes the screen to
                // return to, with a new class_442 used when there is none.
                class_310.method_1551().method_1507(ModificationsScreen(class_310.method_1551().field_1755 ?: class_442()))
            }
        }
    }
}
