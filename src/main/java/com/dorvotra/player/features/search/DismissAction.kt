/*
 * Wraps the overlay's dismiss call as a plain function value of type () -> Unit.
 */
package com.dorvotra.player.features.search

/** Dismisses the overlay. */
internal class DismissAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        overlay.dismiss()
    }
}
