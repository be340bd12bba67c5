/*
 * Finishes the initial category read. It cancels the slow-loader job and logs the read time.
 * Categories found in the database are then shown; if none were found, a forced refresh runs.
 */
package com.dorvotra.player.features.live.activity

import android.os.SystemClock
import com.dorvotra.player.features.live.models.LiveCategory
import kotlinx.coroutines.Job

internal class InitialSyncCompletedAction(
    private val slowLoader: Job,
    private val activity: LiveCategoryActivity,
    private val startMs: Long,
    private val categories: List<LiveCategory>
) {
    fun execute() {

        // The job is cancelled first, before either branch below runs.
        slowLoader.cancel()

        activity.logPerf(
            "LiveCategory.initialCategoryRead",
            SystemClock.elapsedRealtime() - startMs
        )

        if (categories.isNotEmpty()) {

            activity.hideLoader()
            activity.loadCategoriesFromDB()

        } else {

            // fallback only if cache truly missing
            activity.forceRefreshData(true)
        }
    }
}
