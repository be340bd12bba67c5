package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.ChannelEntity

// Channels whose cleaned name contains the query; prefix matches first, then shorter names.
internal suspend fun searchChannels(overlay: SearchOverlay, ql: String): List<ChannelEntity> {
    // ql must be lowercase to match the lowercased names; an empty ql matches every channel.
    val hits = mutableListOf<ChannelEntity>()
    for (c in overlay.channels) {
        val n = overlay.clean(c.name).lowercase()
        if (n.contains(ql)) hits.add(c)
    }
    // The sort is stable, so ties keep the order of overlay.channels.
    val sorted = hits.sortedWith(compareBy<ChannelEntity>({
        val nn = overlay.clean(it.name).lowercase()
        if (nn.startsWith(ql)) 0 else 1
    }, { overlay.clean(it.name).length }))
    // Only the top 25 results are kept, after ranking.
    return sorted.take(25)
}
