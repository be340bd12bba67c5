/*
 * Builds the home screen's favourite live channels: stored favourite ids, resolved to channel
 * rows, reordered by FavoritesOrder, filtered by locked category, capped at 20.
 */
package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.repository.FavoritesOrder

internal suspend fun HomeScreen.loadFavoriteChannels(locked: Set<String>): List<ChannelEntity> {
    // Favourite item ids that do not parse as integers are skipped, so they never reach the
    // channel lookup.
    val ids = db.favoritesDao()
        .getByType("LIVE_CHANNEL")
        .mapNotNull { it.itemId.toIntOrNull() }
    val byId = db.channelDao().getByStreamIds(ids).associateBy { it.streamId }
    // Channels in favourites order, then rearranged by FavoritesOrder.
    return FavoritesOrder.apply(act, ids.mapNotNull { byId[it] }, channelNameKey, channelNumberKey)
        .filter { it.categoryId == null || it.categoryId !in locked }
        .take(20)
}
