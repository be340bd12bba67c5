package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.parental.ParentalLock

/** Loads the recently-watched channels (dropping any in a locked/adult category) joined with their current programme. */
internal suspend fun RecentlyWatchedActivity.loadItems(now: Long): List<RecentlyWatchedActivity.Item> {
    // A failing history read yields an empty list instead of aborting the load.
    val recent = runCatching { history.getRecentlyWatched() }.getOrDefault(emptyList())
    val cats = db.categoryDao().getByType("LIVE").associate { it.categoryId to (it.name ?: "") }
    val adultRe = Regex("ADULT|XXX|18\\+", RegexOption.IGNORE_CASE)
    // Categories locked by the parental lock plus categories whose name looks adult
    val lockedCatIds = if (ParentalLock.isEnabled(this)) ParentalLock.lockedIds(this) else emptySet<String>()
    // Any LIVE category whose name contains ADULT, XXX or 18+ in any case is blocked, even with
    // the parental lock off.
    val adultCatIds = cats.filter { adultRe.containsMatchIn(it.value) }.keys
    val blockedCatIds = lockedCatIds + adultCatIds

    val safe = recent.filter {
        val cid = it.stream_id
        // Channels without a stream id are always dropped.
        if (cid == null) return@filter false
        
        // Drop if in a restricted category
        val catId = it.category_id
        // A channel with no category id is never blocked.
        if (catId != null && catId in blockedCatIds) {
            return@filter false
        }
        true
    }
    
    // Blank or missing EPG ids are skipped, and duplicates are queried once.
    val epgKeys = safe.mapNotNull { it.epg_channel_id?.takeIf(String::isNotBlank) }.distinct()
    // Skips the query when there are no keys; a failing query leaves every channel without a
    // current programme.
    val nowByChannel = if (epgKeys.isEmpty()) emptyMap<String?, EpgEntity>()
        else runCatching { db.epgDao().getNowByEpgChannelIdsChunked(epgKeys, now) }.getOrElse { emptyList() }
            .filter { it.epgChannelId != null }.associateBy { it.epgChannelId }
    return safe.map { ch -> RecentlyWatchedActivity.Item(ch, niceName(cats[ch.category_id] ?: ""), nowByChannel[ch.epg_channel_id]) }
}
