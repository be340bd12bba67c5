/*
 * Appends up to n home rows from catPlan, advancing catBuilt as a cursor and clearing catBusy at
 * the end. Each row shows at most 15 of the category's channels ranked by popScores, plus a link
 * opening LiveTvActivity for that category.
 */
package com.dorvotra.player.features.dashboard.home

import android.content.Intent
import com.dorvotra.player.core.api.Popularity
import com.dorvotra.player.features.livetv.LiveTvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Build the next [n] category rows. */
internal suspend fun HomeScreen.buildMoreCategories(n: Int) {
    repeat(n) {
        // Past the end of catPlan, this clears catBusy and returns at once.
        val cat = catPlan.getOrNull(catBuilt) ?: return loadMoreFinish()
        catBuilt++
        val all = withContext(Dispatchers.IO) { db.channelDao().getByCategory(cat.categoryId) }
        val ranked = Popularity.rank(all, popScores) { it.streamId }.take(15)
        // Empty categories still use up one of the n turns.
        if (ranked.isEmpty()) return@repeat
        val progress = nowPlaying(ranked)
        addRow("cat:${cat.categoryId}", niceName(cat.name), "", ranked.map { channelCard(it, progress[it.epgChannelId], all) },
            "All ${cat.name.lowercase()}" to { act.startActivity(Intent(act, LiveTvActivity::class.java)
                .putExtra("category_id", cat.categoryId).putExtra("category_name", cat.name)) })
    }
    loadMoreFinish()
}

private fun HomeScreen.loadMoreFinish() { catBusy = false }
