package com.dorvotra.player.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.dorvotra.player.core.database.DatabaseProvider
import java.util.concurrent.TimeUnit

/** Once a day, the first time a day after scheduling, deletes the guide rows that have ended. */
class AutoCleanWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        DatabaseProvider.get(applicationContext).epgDao().deleteEnded(System.currentTimeMillis())
        return Result.success()
    }

    companion object {
        const val NAME = "auto_clean"

        /** Keeps work already scheduled under NAME. */
        fun schedule(context: Context) {
            // The one-day initial delay makes the first run a day after scheduling, not at once.
            val request = PeriodicWorkRequestBuilder<AutoCleanWorker>(1, TimeUnit.DAYS)
                .setInitialDelay(1, TimeUnit.DAYS)
                .build()
            // KEEP lets every schedule call repeat without restarting the period or the delay.
            workManager(context).enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
