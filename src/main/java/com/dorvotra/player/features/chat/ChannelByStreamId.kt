/*
 * Fetches the one channel matching a stream id, or null.
 */
package com.dorvotra.player.features.chat

import com.dorvotra.player.core.database.entity.ChannelEntity

internal suspend fun ChatPanel.channelByStreamId(id: Int): ChannelEntity? {
    // The id is wrapped in a one-element list for the batch query; no match and any exception both
    // give null.
    return runCatching { db.channelDao().getByStreamIds(listOf(id)).firstOrNull() }.getOrNull()
}
