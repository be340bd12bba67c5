/*
 * Finishes data initialisation on the activity. It installs the preference manager and the three
 * repositories into the activity's fields, logs the time since startMs, then starts the initial
 * sync and load.
 */
package com.dorvotra.player.features.live.activity

import android.os.SystemClock
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.live.repository.CategorySettingsRepository
import com.dorvotra.player.features.live.repository.LiveRepository

internal class DataInitializedAction(
    private val activity: LiveCategoryActivity,
    private val prefs: PreferenceManager,
    private val repository: LiveRepository,
    private val favRepo: FavoritesRepository,
    private val settingsRepo: CategorySettingsRepository,
    private val startMs: Long
) {
    fun execute() {
        activity.prefs = prefs

        activity.repository = repository
        activity.favRepo = favRepo

        activity.categorySettingsRepository = settingsRepo

        activity.logPerf(
            "LiveCategory.dataInitialization",
            SystemClock.elapsedRealtime() - startMs
        )

        // This runs last, so all four dependencies are already assigned on the activity when the
        // sync-and-load step begins.
        activity.ensureInitialSyncThenLoad()
    }
}
