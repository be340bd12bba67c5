/*
 * Fetches the EPG entry airing at time for one channel, or null if the query throws.
 */
package com.dorvotra.player.features.dashboard.home

suspend fun HomeScreen.currentEpg(
    epg: String,
    time: Long,
) = runCatching { db.epgDao().getNowByEpgChannelId(epg, time) }.getOrNull()
