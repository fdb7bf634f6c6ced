// Stand-in for owo-lib's screen base.
package io.wispforest.owo.ui.base

import io.wispforest.owo.ui.core.OwoUIAdapter
import net.minecraft.class_437

abstract class BaseOwoScreen<R> : class_437() {
    lateinit var uiAdapter: OwoUIAdapter<R>
    abstract fun createAdapter(): OwoUIAdapter<R>
    abstract fun build(root: R)

    /**
     * Rebuilds on every call, whereas owo-lib reuses an existing adapter.
     */
    override fun method_25426() = build(createAdapter().also { uiAdapter = it }.rootComponent)
    override fun toString() = "${uiAdapter.rootComponent}"
}
