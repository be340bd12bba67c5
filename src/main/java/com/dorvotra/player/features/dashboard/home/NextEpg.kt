/*
 * Fetches the next EPG entry after time for one channel, or null if the query throws.
 */
package com.dorvotra.player.features.dashboard.home

suspend fun HomeScreen.nextEpg(
    epg: String,
    time: Long,
) = runCatching { db.epgDao().getNextByEpgChannelId(epg, time) }.getOrNull()
