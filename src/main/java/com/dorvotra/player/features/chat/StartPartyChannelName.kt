package com.dorvotra.player.features.chat

/**
 * Returns null when no channel matches the stream id or the database lookup throws.
 */
internal suspend fun startPartyChannelName(panel: ChatPanel, id: Int): String? = runCatching {
    panel.db.channelDao().getByStreamIds(listOf(id)).firstOrNull()?.name
}.getOrNull()
