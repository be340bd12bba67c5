/*
 * Maps each lowercased EPG channel id of the given channels to the programme that the database
 * reports as airing now.
 */
package com.dorvotra.player.features.search

internal suspend fun SearchOverlay.nowProgrammesByEpgId(
    list: List<com.dorvotra.player.core.database.entity.ChannelEntity>,
): Map<String, com.dorvotra.player.core.database.entity.EpgEntity> {
    val epgIds = list.mapNotNull { it.epgChannelId?.takeIf(String::isNotBlank) }.distinct()
    // With no non-blank EPG id, the database is not queried.
    if (epgIds.isEmpty()) return emptyMap()
    val nowRows = try { db.epgDao().getNowByEpgChannelIdsChunked(epgIds, System.currentTimeMillis()) } catch (e: Throwable) { emptyList() }
    // Keys are lowercased to match callers' lookups; duplicate ids keep the last row.
    return nowRows.filter { it.epgChannelId != null }.associateBy { it.epgChannelId!!.lowercase() }
}
