/*
 * Applies a finished category load to the activity. It stores the disabled category ids, logs the
 * time elapsed since startMs, and passes the categories and favourite ids to the UI. The in-flight
 * flag is cleared last.
 */
package com.dorvotra.player.features.live.activity

import android.os.SystemClock
import com.dorvotra.player.features.live.models.LiveCategory

internal class CategoriesLoadedAction(
    private val activity: LiveCategoryActivity,
    private val disabled: Set<String>,
    private val startMs: Long,
    private val categories: List<LiveCategory>,
    private val favoriteIds: Set<String>
) {
    fun execute() {

        activity.disabledCategoryIds = disabled

        activity.logPerf(
            "LiveCategory.categoryLoad",
            SystemClock.elapsedRealtime() - startMs
        )

        activity.updateUIWithCategories(
            categories,
            favoriteIds
        )

        activity.categoryLoadInFlight = false
    }
}
