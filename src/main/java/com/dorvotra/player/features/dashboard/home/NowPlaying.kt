/*
 * Maps each channel's EPG id to the entry airing now, querying in batches.
 */
package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity

suspend fun HomeScreen.nowPlaying(list: List<ChannelEntity>): HashMap<String, EpgEntity> {
    // Blank or missing ids are dropped and duplicates removed.
    val epgIds = list.mapNotNull { it.epgChannelId?.takeIf { s -> s.isNotBlank() } }.distinct()
    val out = HashMap<String, EpgEntity>()
    val nowMs = System.currentTimeMillis()
    // Each query takes at most 400 ids, and a batch that throws is skipped.
    for (part in epgIds.chunked(400)) {
        runCatching { db.epgDao().getNowByEpgChannelIds(part, nowMs) }
            .getOrNull()
            ?.forEach { e -> if (!out.containsKey(e.epgChannelId)) out[e.epgChannelId] = e }
    }
    return out
}
