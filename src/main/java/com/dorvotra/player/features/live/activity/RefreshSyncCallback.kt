/*
 * Passes background refresh results to the activity. Success and error move to the main thread
 * through the activity's lifecycle scope, clear isRefreshing, and run the supplied handler.
 * Success also stores the sync time and reloads categories.
 */
package com.dorvotra.player.features.live.activity

import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.features.live.repository.SyncCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Background category refresh callback */
class RefreshSyncCallback(
    private val activity: LiveCategoryActivity,
    private val successHandler: () -> Unit,
    private val errorHandler: (String) -> Unit,
    private val msg: String
) : SyncCallback {
    override fun onSuccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.isRefreshing = false
            activity.prefs.setLastSyncTime(System.currentTimeMillis())
            successHandler.invoke()
            activity.loadCategoriesFromDB()
        }
    }

    override fun onError(message: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.isRefreshing = false
            // The handler gets the message with a prefix added; for example, "timeout" becomes
            // "Failed to refresh: timeout".
            errorHandler.invoke("Failed to refresh: $message")
        }
    }

    override fun onProgress(percent: Int) {
        // This does not switch threads. For example, msg "Syncing" with 40 shows "Syncing 40%".
        activity.showLoader("$msg $percent%")
    }
}
