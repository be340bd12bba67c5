package com.dorvotra.player.features.search

import com.dorvotra.player.core.parental.ParentalLock

/** Channel index for local matching + the guide EPG lookup, minus parental-locked. */
internal suspend fun SearchOverlay.loadChannelData() {
    val locked = ParentalLock.activeLockedIds(act)
    // A failed read leaves an empty channel list instead of throwing.
    val all = runCatching { db.channelDao().getAll() }.getOrDefault(emptyList())
    // Channels without a category are never hidden by the lock.
    channels = all.filterNot { it.categoryId != null && it.categoryId in locked }
    // lowercase key so EPG ids match regardless of casing
    byGuide = channels.filter { !it.epgChannelId.isNullOrBlank() }
        .groupBy { it.epgChannelId!!.lowercase() }
    // Category names missing from the database map to an empty string.
    catNames = runCatching {
        db.categoryDao().getByType("LIVE").associate { it.categoryId to (it.name ?: "") }
    }.getOrDefault(emptyMap())
}
