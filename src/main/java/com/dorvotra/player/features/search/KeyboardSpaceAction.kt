/*
 * Callback that passes a single space to the overlay's type method.
 */
package com.dorvotra.player.features.search

internal class KeyboardSpaceAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        overlay.type(" ")
    }
}
