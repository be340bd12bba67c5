/*
 * Relays LiveRepository sync events to the channel list: progress shows as the prefix plus a
 * percent, and both success and failure reset isRefreshing so another refresh can start.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.repository.SyncCallback

class ForceRefreshSyncCallback(
        private val activity: ChannelListActivity,
        private val onSuccessCallback: () -> Unit,
        private val onErrorCallback: (String) -> Unit,
        private val prefix: String
) : SyncCallback {
        override fun onSuccess() {
                activity.isRefreshing = false
                activity.prefs.setLastSyncTime(System.currentTimeMillis())
                onSuccessCallback()
                // This reads the channels from the database again and selects the first one after
                // the success callback hides the loader.
                activity.loadChannels(forceSelectFirst = true)
        }
        override fun onError(message: String) {
                activity.isRefreshing = false
                // A message of "timeout" reaches the callback as "Failed to refresh: timeout".
                onErrorCallback("Failed to refresh: $message")
        }
        override fun onProgress(percent: Int) {
                activity.showLoader("$prefix $percent%")
        }
}
