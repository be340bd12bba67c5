package com.dorvotra.player.features.livetv

import com.dorvotra.player.features.live.repository.LiveRepository

/**
 * Starts a full sync with the login held in prefs.
 */
internal class FirstSyncStarter(
    private val repo: LiveRepository,
    private val activity: LiveTvActivity,
    private val msg: String,
) {
    /**
     * Success and error are reported on the main thread through LiveSyncCallback.
     */
    fun start(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Syncs all data with the stored login and reports progress through the loader.
        repo.syncAllData(
            activity.prefs.getServer(),
            activity.prefs.getUsername(),
            activity.prefs.getPassword(),
            LiveSyncCallback(activity, onSuccess, onError, msg),
        )
    }
}
