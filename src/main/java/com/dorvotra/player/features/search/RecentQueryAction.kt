/*
 * Callback that sets the overlay's query to the stored string r.
 */
package com.dorvotra.player.features.search

internal class RecentQueryAction(
    private val overlay: SearchOverlay,
    private val r: String,
) : () -> Unit {
    override fun invoke() = overlay.setQuery(r)
}
