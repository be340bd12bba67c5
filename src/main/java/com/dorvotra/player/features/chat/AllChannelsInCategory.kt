/*
 * Looks up every channel that shares the given channel's category, using the chat panel's
 * database.
 */
package com.dorvotra.player.features.chat

import com.dorvotra.player.core.database.entity.ChannelEntity

internal suspend fun ChatPanel.allChannelsInCategory(ch: ChannelEntity): List<ChannelEntity> {
    // Any exception from the query is swallowed and becomes an empty list, so callers never see a
    // failure.
    return runCatching { db.channelDao().getByCategory(ch.categoryId ?: "") }.getOrDefault(emptyList())
}
