/*
 * Suspends while collecting the stored LIVE_CHANNEL favourites, and hands each emitted set of item
 * ids to the adapter so the stars redraw.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.AppDatabase

internal suspend fun ChannelListActivity.observeLiveFavorites(
    database: AppDatabase
) {
    database.favoritesDao().observeByType("LIVE_CHANNEL").collect { entities ->
        val newIds = entities.map { it.itemId }.toSet()
        adapter.updateFavorites(newIds)
    }
}
