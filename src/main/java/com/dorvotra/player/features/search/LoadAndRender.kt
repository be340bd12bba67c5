/*
 * Loads the overlay's data and then renders, so render runs only after loadData has finished.
 */
package com.dorvotra.player.features.search

internal suspend fun SearchOverlay.loadAndRender() {
    loadData()
    render()
}
