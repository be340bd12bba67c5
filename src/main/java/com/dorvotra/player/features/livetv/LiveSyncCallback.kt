/*
 * Adapts the repository's sync callback to the Activity: success and error each launch a coroutine
 * in the Activity's lifecycleScope that hands the caller's lambdas to handleSyncSuccess or
 * reportSyncError.
 */
package com.dorvotra.player.features.livetv

import androidx.lifecycle.lifecycleScope

import com.dorvotra.player.features.live.repository.SyncCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bridges the sync callbacks back onto the Activity's main thread through lifecycleScope.
 */
internal class LiveSyncCallback(
    private val activity: LiveTvActivity,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
    private val msg: String,
) : SyncCallback {
    override fun onSuccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.handleSyncSuccess(onSuccess)
        }
    }

    override fun onError(message: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.reportSyncError(onError, message)
        }
    }

    override fun onProgress(percent: Int) {
        // Progress is shown directly, with no coroutine, so msg "Syncing" and 40 show "Syncing
        // 40%".
        activity.showLoader("$msg $percent%")
    }
}
