/*
 * Callback that replaces the overlay's query with an empty string, clearing it.
 */
package com.dorvotra.player.features.search

internal class KeyboardClearAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        overlay.setQuery("")
    }
}
