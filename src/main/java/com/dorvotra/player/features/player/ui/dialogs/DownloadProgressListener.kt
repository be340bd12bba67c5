package com.dorvotra.player.features.player.ui.dialogs

// Updates the gauge and the download value while the speed test runs.
internal class DownloadProgressListener(private val dialog: StreamInfoDialog) : (Double) -> Unit {
    override fun invoke(mbps: Double) {
        // Does nothing if the test views are gone; the download gauge uses the cyan colour.
        dialog.testViews?.gauge?.set(mbps.toFloat(), dialog.cyan)
        dialog.testViews?.down?.text = dialog.mbpsText(mbps)
    }
}
