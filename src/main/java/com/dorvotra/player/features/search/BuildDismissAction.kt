package com.dorvotra.player.features.search

/** Dismisses the overlay. */
private class BuildDismissAction(private val overlay: SearchOverlay) : () -> Unit {
    /**
     * Delegates to the overlay's dismiss; any cleanup happens there.
     */
    override fun invoke() {
        overlay.dismiss()
    }
}
