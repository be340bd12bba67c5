package com.dorvotra.player.features.live.activity

import androidx.activity.OnBackPressedCallback

internal class BackPressedHandler(private val activity: FavoriteChannelsActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // Only intercept back while fullscreen. Otherwise re-dispatch
        // the press with this callback temporarily disabled.
        if (activity.isFullscreen) {
            activity.exitFullscreen()
        } else {
            // Disabling first stops the re-dispatched press from reaching this callback again and
            // looping; re-enabling restores interception for later presses.
            callback.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }
    }
}
