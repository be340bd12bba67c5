package com.dorvotra.player.features.live.repository

import com.dorvotra.player.core.preferences.PreferenceManager
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's live-category settings (the disabled category ids). The device reads them from
 * PreferenceManager.disabledLiveCategoryIds; the user's cloud copy is "categorySettings/<user>".
 */
class CategorySettingsRepository(private val firestore: FirebaseFirestore) {
    /**
     * A fresh PreferenceManager on each use, built on the application context of firestore's app.
     */
    private val prefs get() = PreferenceManager(firestore.app.applicationContext)

    /** Copies the cloud copy into the preferences; with no cloud copy the local ids are kept. */
    suspend fun syncFromCloud(user: String): Unit = withContext(Dispatchers.IO) {
        // A blank user reads nothing and keeps the device ids.
        if (user.isBlank()) return@withContext
        // A missing document, or a field that is not a list, keeps the device ids; each element is
        // stored by its toString.
        val ids = firestore.get(path(user))?.get(KEY) as? List<*> ?: return@withContext
        // The cloud list replaces the device set; it is not merged with it.
        prefs.disabledLiveCategoryIds = ids.map { it.toString() }.toSet()
    }

    /** Saves the disabled ids on the device and in the user's cloud copy. */
    suspend fun setDisabledLiveCategoryIds(user: String, ids: Set<String>): Unit = withContext(Dispatchers.IO) {
        prefs.disabledLiveCategoryIds = ids
        // The device copy is always written first; a blank user saves on the device only.
        if (user.isNotBlank()) firestore.set(path(user), mapOf(KEY to ids.toList()))
    }

    private fun path(user: String) = "categorySettings/$user"

    private companion object {
        const val KEY = "disabledLive"
    }
}
