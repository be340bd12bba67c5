/*
 * A shared no-op callback; invoking it runs the empty doNothing.
 */
package com.dorvotra.player.features.guide

internal object MenuItemAction : () -> Unit {
    fun doNothing() {
    }

    override fun invoke() = doNothing()
}
