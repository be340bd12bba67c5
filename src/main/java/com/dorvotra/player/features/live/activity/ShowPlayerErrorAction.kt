/*
 * Replaces the loading spinner with a playback failure message; the activity's player listener
 * calls it on error.
 */
package com.dorvotra.player.features.live.activity

import android.view.View

internal class ShowPlayerErrorAction(private val activity: FavoriteChannelsActivity) : () -> Unit {
    override fun invoke() {
        // The view changes are posted to the UI thread, so callers on any thread can use this.
        activity.runOnUiThread {
            activity.binding.progressLoading.visibility = View.GONE
            activity.binding.txtPlayerError.text = "Unable to play this stream right now. It may be temporarily unavailable or your connection may be unstable."
            activity.binding.txtPlayerError.visibility = View.VISIBLE
        }
    }
}
