// Stand-in for the Minecraft client; its start opens the mod browser as the Mods button does.
package net.minecraft

import org.quanerex.modrinthdirect.client.ui.ModificationsScreen

fun main() {
    class_310.method_1551().method_1507(ModificationsScreen(class_442()))
    println(class_310.field_1755)
}

class class_2561(val string: String) {
    override fun toString() = string

    companion object {
        fun method_43470(text: String) = class_2561(text)
        /**
         * Returns the key itself as the text, unlike Minecraft's translatable text, which shows
         * what the language gives for the key.
         */
        fun method_43471(key: String) = class_2561(key)
    }
}

open class class_437 {
    open fun method_25426() {}
    open fun method_25432() {}
}

class class_442 : class_437()

open class class_342 {
    private var text = ""
    fun method_1882() = text
    fun method_1852(text: String) { this.text = text }
}

open class class_4185(x: Int, y: Int, width: Int, height: Int, message: class_2561, @JvmField protected val field_22767: class_4241, narrationSupplier: class_7841) {
    fun interface class_4241 { fun onPress(button: class_4185) }
    interface class_7841
}

class class_370(type: class_9037, val title: class_2561, val text: class_2561) {
    enum class class_9037 { field_47588 }
}

class class_374 {
    val toasts = java.util.Vector<String>()
    fun method_1999(toast: class_370) = println("${toast.title} ${toast.text}".also { toasts += it })
}

object class_310 {
    var field_1755: class_437? = null
    private val toastManager = class_374()
    fun method_1551() = this
    fun method_1566() = toastManager
    fun method_1507(screen: class_437) {
        field_1755?.method_25432()
        field_1755 = screen
        screen.method_25426()
    }
}
