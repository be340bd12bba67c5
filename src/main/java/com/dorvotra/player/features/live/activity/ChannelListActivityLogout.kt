/*
 * Clears the stored favourites and goes on even if that throws, then wipes the preferences, opens
 * the login screen and finishes this task's activities.
 */
package com.dorvotra.player.features.live.activity

import android.content.Intent

import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.login.activity.LoginActivity

internal suspend fun ChannelListActivity.clearFavoritesAndLogout() {
    try {
        val database = DatabaseProvider.get(this)
        database.favoritesDao().clearAll()
    } catch (_: Exception) {
    }
    prefs.clear()
    startActivity(
        Intent(
            this,
            LoginActivity::class.java
        )
    )
    finishAffinity()
}
