package com.dorvotra.player.features.livetv

import androidx.annotation.MainThread

@MainThread
internal fun LiveTvActivity.reportSyncError(onError: (String) -> Unit, message: String) {
    // Passes the message, prefixed, to the caller; the status line gets a fixed text instead.
    onError("Could not download the channels: $message")
    status.text =
        "Could not load the channels.\nUse \u22ee \u2192 Refresh to try again."
}
