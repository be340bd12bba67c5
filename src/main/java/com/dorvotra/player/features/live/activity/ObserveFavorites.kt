/*
 * Collects live-channel favourites from the database for as long as the calling coroutine runs.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.AppDatabase

internal suspend fun observeFavorites(db: AppDatabase, activity: FavoriteChannelsActivity) {
    db.favoritesDao().observeByType("LIVE_CHANNEL").collect(FavoritesFlowCollector(activity))
}
