/*
 * Function object that calls the overlay's speak method on each invoke.
 */
package com.dorvotra.player.features.search

/** Triggers [SearchOverlay.speak]. */
internal class SpeakAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        overlay.speak()
    }
}
