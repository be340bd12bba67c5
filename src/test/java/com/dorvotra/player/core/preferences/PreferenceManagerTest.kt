package com.dorvotra.player.core.preferences

import android.content.Context
import com.dorvotra.player.features.live.repository.CategorySettingsRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun oneValueUnderBothNames() {
        val prefs = PreferenceManager(context)
        prefs.saveLogin("http://panel/", "alice", "pw")
        prefs.setLastSyncTime(42L)
        assertEquals("alice", prefs.username)
        // The property and the getter read one stored value, and a second instance sees it.
        assertEquals(prefs.username, PreferenceManager(context).getUsername())
        assertEquals(42L, prefs.lastSyncTime)
        prefs.lastSyncTime = 43L
        assertEquals(43L, PreferenceManager(context).lastSyncTime)

        // After clear(), an unset username reads as an empty string, while the disabled categories
        // read as null rather than an empty set.
        prefs.clear()
        assertEquals("", prefs.getUsername())
        assertNull(prefs.disabledLiveCategoryIds)
    }

    @Test
    fun categorySettingsComeBackFromTheCloud() = runBlocking {
        // Firestore needs a default FirebaseApp to exist.
        FirebaseApp.initializeApp(context)
        val repo = CategorySettingsRepository(FirebaseFirestore.getInstance())
        repo.setDisabledLiveCategoryIds("alice", setOf("3", "9"))
        // Local prefs are wiped, so the set checked below can only have come from the cloud.
        PreferenceManager(context).clear()

        repo.syncFromCloud("alice")
        assertEquals(setOf("3", "9"), PreferenceManager(context).disabledLiveCategoryIds)
    }
}
