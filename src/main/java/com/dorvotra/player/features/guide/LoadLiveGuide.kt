/*
 * Builds the live guide's data: LIVE categories in position order as id-name pairs, channels
 * outside hidden or disabled categories, and favorite live channel ids. A category is returned
 * only if a kept channel uses it.
 */
package com.dorvotra.player.features.guide

import com.dorvotra.player.core.database.entity.ChannelEntity

internal suspend fun loadLiveGuide(activity: TvGuideActivity): Triple<List<Pair<String, String>>, List<ChannelEntity>, Set<Int>> {
    val all = activity.db.categoryDao().getByType("LIVE")
        .sortedWith(CategoryPositionComparator())
        .map { it.categoryId to it.name }
    val hiddenCats = activity.hiddenCategories(all)
    val disabledCats = activity.prefs.disabledLiveCategoryIds ?: emptySet()
    val channels = activity.db.channelDao().getAll()
        .filter {
            val cid = it.categoryId
            // Channels without a category are always kept.
            cid == null || (cid !in hiddenCats && cid !in disabledCats)
        }
    val favLive = activity.db.favoritesDao().getByType(
        "LIVE_CHANNEL"
    ).mapNotNull { f -> f.itemId.toIntOrNull() }.toSet()
    val liveCatIds = channels.mapNotNull { it.categoryId }.toSet()
    return Triple(
        all.filter { it.first in liveCatIds && it.first !in hiddenCats && it.first !in disabledCats },
        channels,
        favLive
    )
}
