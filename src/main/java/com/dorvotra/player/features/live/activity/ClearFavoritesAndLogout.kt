package com.dorvotra.player.features.live.activity

import android.content.Intent

import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.login.activity.LoginActivity

internal suspend fun clearFavoritesAndLogout(activity: FavoriteChannelsActivity) {
    // Drop local favorites, clear preferences, then return to the login screen.
    val dao = DatabaseProvider.get(activity).favoritesDao()
    // The database and preferences are cleared before navigating, so the login screen starts with
    // no saved favorites or settings.
    dao.clearAll()
    activity.prefs.clear()
    activity.startActivity(Intent(activity, LoginActivity::class.java))
    // Finishes every activity in this task so back cannot return to the signed-out screens.
    activity.finishAffinity()
}
