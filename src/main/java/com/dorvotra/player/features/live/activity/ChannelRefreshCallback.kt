/*
 * Relays sync results to the channel list screen. Success and error are posted to the main thread
 * through the activity's lifecycle scope, and each clears the refreshing flag before reporting.
 * Progress updates the loader text directly.
 */
package com.dorvotra.player.features.live.activity

import androidx.lifecycle.lifecycleScope

import com.dorvotra.player.features.live.repository.SyncCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelRefreshCallback(
    private val activity: EpgChannelListActivity,
    private val successCallback: () -> Unit,
    private val errorCallback: (String) -> Unit,
    private val syncMessage: String
) : SyncCallback {

    override fun onSuccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.isRefreshingChannels = false
            // The sync time is stored only on success, so an error keeps the previous value.
            activity.prefs.setLastSyncTime(System.currentTimeMillis())
            successCallback()
            activity.loadChannels()
        }
    }

    override fun onError(message: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.isRefreshingChannels = false
            errorCallback("Failed to refresh: $message")
        }
    }

    /**
     * Not posted to the main thread like the others, so it runs on the caller's thread.
     */
    override fun onProgress(percent: Int) {
        activity.showLoader("$syncMessage $percent%")
    }
}
