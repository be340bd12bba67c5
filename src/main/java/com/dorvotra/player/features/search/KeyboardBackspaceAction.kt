/*
 * Callback that removes the last character of the overlay's current query.
 */
package com.dorvotra.player.features.search

internal class KeyboardBackspaceAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        // On an empty query dropLast(1) returns empty, so repeated presses keep it empty.
        overlay.setQuery(overlay.query.dropLast(1))
    }
}
