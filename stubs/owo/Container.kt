// Stand-in for owo-lib's containers; a flow shows its children as text.
package io.wispforest.owo.ui.container

import io.wispforest.owo.ui.core.*

open class FlowLayout(horizontalSizing: Sizing, verticalSizing: Sizing, private val algorithm: Algorithm) : Component {
    enum class Algorithm { HORIZONTAL, VERTICAL }

    private val children = mutableListOf<Component>()
    fun children() = children
    fun child(child: Component) = apply { children += child }
    fun clearChildren() = children.clear()
    // These three ignore their argument, whereas owo-lib stores it for layout and drawing.
    fun alignment(horizontal: HorizontalAlignment, vertical: VerticalAlignment) = this
    fun padding(padding: Insets) = this
    fun surface(surface: Surface) = this
    override fun toString() = children.joinToString(if (algorithm == Algorithm.VERTICAL) "\n" else " ")
}

object Containers {
    fun verticalFlow(horizontalSizing: Sizing, verticalSizing: Sizing) = FlowLayout(horizontalSizing, verticalSizing, FlowLayout.Algorithm.VERTICAL)
}
