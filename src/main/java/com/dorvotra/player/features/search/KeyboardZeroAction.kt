/*
 * Callback that passes the string "0" to the overlay's type method.
 */
package com.dorvotra.player.features.search

/** Types "0". */
internal class KeyboardZeroAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        overlay.type("0")
    }
}
