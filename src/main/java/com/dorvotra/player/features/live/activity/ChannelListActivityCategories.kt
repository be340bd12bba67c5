/*
 * Maps each LIVE category id to its name, or to empty text when the name is null; a repeated id
 * keeps its last name.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.DatabaseProvider

internal suspend fun ChannelListActivity.loadLiveCategories(): Map<String, String> {
    return DatabaseProvider.get(this).categoryDao().getByType("LIVE")
        .associate { it.categoryId to (it.name ?: "") }
}
