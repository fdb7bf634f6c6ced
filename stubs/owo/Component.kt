// Stand-in for owo-lib's components.
package io.wispforest.owo.ui.component

import io.wispforest.owo.ui.core.*
import net.minecraft.*

class ButtonComponent(private val message: class_2561, private var handler: (ButtonComponent) -> Unit) : Component {
    private var active = true
    fun onPress(onPress: (ButtonComponent) -> Unit) = apply { handler = onPress }
    fun active(active: Boolean) = apply { this.active = active }
    // Does nothing while inactive; Minecraft's press method runs the handler without checking.
    fun onPress() { if (active) handler(this) }
    override fun toString() = "[$message]"
}

class TextBoxComponent : class_342(), Component {
    override fun toString() = "<${method_1882()}>"
}

object Components {
    fun button(message: class_2561, onPress: (ButtonComponent) -> Unit) = ButtonComponent(message, onPress)
    fun textBox(horizontalSizing: Sizing) = TextBoxComponent()
}
