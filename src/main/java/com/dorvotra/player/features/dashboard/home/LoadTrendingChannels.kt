package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Channels for the popularity-ordered [pop] stream ids, skipping locked categories, at most 20. */
internal suspend fun HomeScreen.loadTrendingChannels(pop: List<Int>, locked: Set<String>): List<ChannelEntity> {
    // Mapping back through pop keeps popularity order; unknown ids are dropped.
    val byId = db.channelDao().getByStreamIds(pop).associateBy { it.streamId }
    return pop.mapNotNull { byId[it] }
        .filter { it.categoryId == null || it.categoryId !in locked }
        .take(20)
}
