/*
 * Builds up to 20 recently watched live channels in history order, skipping stream ids with no
 * channel row and channels in locked categories.
 */
package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.repository.LiveHistoryRepository

internal suspend fun HomeScreen.loadRecentChannels(locked: Set<String>): List<ChannelEntity> {
    // Any failure while reading watch history gives an empty list.
    val ids = runCatching {
        LiveHistoryRepository(act).getRecentlyWatched().mapNotNull { it.stream_id }
    }.getOrDefault(emptyList())
    val byId = db.channelDao().getByStreamIds(ids).associateBy { it.streamId }
    return ids.mapNotNull { byId[it] }
        .filter { it.categoryId == null || it.categoryId !in locked }
        .take(20)
}
