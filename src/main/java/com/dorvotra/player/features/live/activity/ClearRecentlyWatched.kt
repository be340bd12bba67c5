package com.dorvotra.player.features.live.activity

import android.widget.Toast

/** Clears the locally-stored recently-watched list and reloads the hub. */
internal suspend fun clearRecentlyWatched(activity: RecentlyWatchedActivity) {
    // Clears before reloading so the reload reads the emptied list.
    activity.history.clearLocal()
    activity.load()
    Toast.makeText(activity, "Recently watched cleared", Toast.LENGTH_SHORT).show()
}
