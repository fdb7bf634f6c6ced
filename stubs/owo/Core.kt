// Stand-in for owo-lib's UI core.
package io.wispforest.owo.ui.core

interface Component

/**
 * Holds no size, unlike owo-lib's sizings.
 */
object Sizing { fun content() = this }

object Insets { fun of(inset: Int) = this }

object Surface { fun vanillaPanorama(alwaysVisible: Boolean) = this }

enum class HorizontalAlignment { CENTER }

enum class VerticalAlignment { CENTER }

class OwoUIAdapter<R>(val rootComponent: R) {
    companion object {
        fun <R> create(screen: Any, rootMaker: (Sizing, Sizing) -> R) = OwoUIAdapter(rootMaker(Sizing, Sizing))
    }
}
