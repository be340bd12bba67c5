package com.dorvotra.player.core.remote

import com.google.firebase.firestore.FirebaseFirestore
import com.dorvotra.player.core.database.AppDatabase
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.features.live.repository.CategorySettingsRepository
import com.dorvotra.player.features.parental.WebStateRepository

/**
 * The Boolean comes from the web state sync alone.
 */
internal suspend fun sync(db: AppDatabase, user: String): Result<Boolean> {
    // Failures of the first two syncs are ignored; only the web state result is returned.
    runCatching { FavoritesRepository(db.favoritesDao(), FirebaseFirestore.getInstance()).syncFromCloud(user) }
    // Runs even when the favorites sync failed, since each sync is wrapped separately.
    runCatching { CategorySettingsRepository(FirebaseFirestore.getInstance()).syncFromCloud(user) }
    // Wrapped in runCatching, so a thrown error returns as a failed Result instead of escaping.
    return runCatching { WebStateRepository(RemoteAgent.app).sync(true) }
}
