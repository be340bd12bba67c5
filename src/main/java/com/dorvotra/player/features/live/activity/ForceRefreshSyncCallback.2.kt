package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.repository.SyncCallback

/**
 * Sync callback used by the forced refresh: records the sync time and reloads channels on success.
 */
internal class ForceRefreshSyncCallback(private val activity: FavoriteChannelsActivity, private val onLoaderSuccess: () -> Unit, private val onLoaderError: (String) -> Unit) : SyncCallback {
    override fun onSuccess() {
        // Reset refresh state and reload channels back into memory.
        activity.isRefreshing = false
        activity.prefs.setLastSyncTime(System.currentTimeMillis())
        onLoaderSuccess()
        // Runs only after the sync time is stored and the loader success callback fires; the true
        // argument is passed through to the activity.
        activity.loadAllChannelsToMemory(true)
    }
    override fun onError(message: String) {
        activity.isRefreshing = false
        // The refreshing flag is cleared before reporting, so a retry from the error handler can
        // start.
        onLoaderError(message)
    }
}
