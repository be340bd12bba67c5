package com.dorvotra.player.core.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.live.repository.LiveRepository
import com.dorvotra.player.features.live.repository.SyncCallback
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Re-syncs the live library with the stored login when the last sync (lastSyncTime) is more than
 * DUE_HOURS old. Runs every REPEAT_HOURS on a network, the first time one period after scheduling.
 */
class AutoRefreshWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val prefs = PreferenceManager(applicationContext)
        val age = System.currentTimeMillis() - prefs.lastSyncTime
        // With no login there is nothing to sync. Success, not retry, keeps WorkManager from
        // repeating the run. With DUE_HOURS 12 and REPEAT_HOURS 6, a sync at hour 0 is skipped at
        // hour 6 (age 6) and redone at hour 12.
        if (prefs.getUsername().isEmpty() || age < TimeUnit.HOURS.toMillis(DUE_HOURS)) return Result.success()
        // null on success, else the sync's error message.
        val error = suspendCoroutine<String?> { cont ->
            LiveRepository(applicationContext).syncAllData(prefs.getServer(), prefs.getUsername(), prefs.getPassword(),
                object : SyncCallback {
                    // The callback must call exactly one of these, once: a second resume throws
                    // IllegalStateException, and none leaves the worker suspended.
                    override fun onSuccess() = cont.resume(null)
                    override fun onError(message: String) = cont.resume(message)
                })
        }
        // lastSyncTime stays old, so the retry and later runs still find the sync due.
        if (error != null) return Result.retry()
        // Stamped only after a successful sync.
        prefs.lastSyncTime = System.currentTimeMillis()
        return Result.success()
    }

    companion object {
        const val NAME = "auto_refresh"
        const val DUE_HOURS = 12L
        const val REPEAT_HOURS = 6L

        /** Keeps work already scheduled under NAME. */
        fun schedule(context: Context) {
            // Needs a network. The first run waits one period, as there is no initial run at
            // scheduling.
            val request = PeriodicWorkRequestBuilder<AutoRefreshWorker>(REPEAT_HOURS, TimeUnit.HOURS)
                .setInitialDelay(REPEAT_HOURS, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager(context).enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
