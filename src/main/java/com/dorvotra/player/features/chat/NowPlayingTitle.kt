/*
 * Looks up the title of the programme airing now for a channel's EPG id, or returns an empty
 * string.
 */
package com.dorvotra.player.features.chat

import com.dorvotra.player.core.database.entity.ChannelEntity

internal class NowPlayingTitle(val ch: ChannelEntity?, private val panel: ChatPanel) :
    suspend () -> String {
    override suspend fun invoke(): String {
        val cid = ch?.epgChannelId?.takeIf { it.isNotBlank() } ?: return ""
        // Any failure in the lookup is swallowed and also gives an empty string.
        return runCatching {
            panel.db.epgDao().getNowByEpgChannelIdsChunked(listOf(cid), System.currentTimeMillis())
                .firstOrNull()?.title
        }.getOrNull().orEmpty()
    }
}
