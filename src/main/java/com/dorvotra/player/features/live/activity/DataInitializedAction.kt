package com.dorvotra.player.features.live.activity

import android.os.SystemClock
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.live.repository.CategorySettingsRepository
import com.dorvotra.player.features.live.repository.LiveRepository

internal class DataInitializedAction(
    private val activity: LiveCategoryActivity,
    private val localPrefs: PreferenceManager,
    private val localRepository: LiveRepository,
    private val localFavRepo: FavoritesRepository,
    private val localSettingsRepo: CategorySettingsRepository,
    private val startMs: Long
) {
    fun execute() {
        // All four fields must be assigned before ensureInitialSyncThenLoad, which reads them
        // through the activity.
        activity.prefs = localPrefs

        activity.repository = localRepository
        activity.favRepo = localFavRepo

        activity.categorySettingsRepository = localSettingsRepo

        // Elapsed realtime is monotonic, so the measured duration is unaffected by wall-clock
        // changes.
        activity.logPerf(
            "LiveCategory.dataInitialization",
            SystemClock.elapsedRealtime() - startMs
        )

        activity.ensureInitialSyncThenLoad()
    }
}
