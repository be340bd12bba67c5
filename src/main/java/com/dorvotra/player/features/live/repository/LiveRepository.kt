package com.dorvotra.player.features.live.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorvotra.player.common.models.LoginCredentials
import com.dorvotra.player.core.sync.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Syncs the panel's live library (categories, channels, guide) into the local database.
 */
class LiveRepository(context: Context) {
    private val context = context.applicationContext
    /**
     * SupervisorJob: a failed sync does not cancel the scope, so later syncs can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns at once; the callback hears on the main thread, in order: rising progress, then
     * onSuccess or onError. Shares of the overall percent: categories 5, channels 30, guide 65.
     */
    fun syncAllData(server: String, username: String, password: String, callback: SyncCallback) {
        val manager = SyncManager(context, LoginCredentials(server, username, password))
        // Starts below 0 so the first report, even 0, gets through.
        var last = -1
        // SyncManager reports progress on the main thread, so `last` is only touched there.
        fun report(percent: Int) {
            // Only rising values reach the callback; repeats and lower values are dropped.
            if (percent > last) { last = percent; callback.onProgress(percent) }
        }
        scope.launch {
            try {
                manager.syncLiveCategories()
                mainHandler.post { report(5) }
                // The channel step's 0 to 100 maps onto 5 to 35, rounding down: 50 gives 5 + 15 =
                // 20.
                manager.syncLiveChannelsAll { report(5 + it * 30 / 100) }
                // The guide reports in two phases, 35 to 70 and 70 to 100, which makes up its 65
                // share.
                manager.syncFullEpg({ report(35 + it * 35 / 100) }, { report(70 + it * 30 / 100) })
                // 100 is reported before onSuccess, in the same posted block.
                mainHandler.post { report(100); callback.onSuccess() }
            } catch (e: Exception) {
                // Progress already reported stays as it was; onSuccess is not called after an
                // error.
                mainHandler.post { callback.onError(e.message ?: e.toString()) }
            }
        }
    }
}
