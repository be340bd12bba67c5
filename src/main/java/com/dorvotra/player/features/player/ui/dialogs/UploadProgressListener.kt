package com.dorvotra.player.features.player.ui.dialogs

// Updates the gauge and the upload value while the speed test runs.
internal class UploadProgressListener(private val dialog: StreamInfoDialog) : (Double) -> Unit {
    override fun invoke(mbps: Double) {
        // Does nothing if the test views are gone; the upload gauge uses the softer accent colour.
        dialog.testViews?.gauge?.set(mbps.toFloat(), dialog.accentSoft)
        dialog.testViews?.up?.text = dialog.mbpsText(mbps)
    }
}
