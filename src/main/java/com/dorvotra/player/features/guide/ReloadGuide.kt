/*
 * Loads EPG programmes for a channel list on the IO dispatcher and builds guide rows clipped to
 * the visible time window. It then refreshes the grid, the now-line and the hero, and can put
 * focus back on the grid.
 */
package com.dorvotra.player.features.guide

import android.view.View
import com.dorvotra.player.core.database.entity.ChannelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TvGuideActivity.reloadGuide(list: List<ChannelEntity>, focusRow: Int, focusGrid: Boolean) {
        val epgMap = withContext(Dispatchers.IO) {
            // Blank or missing EPG ids are dropped and duplicates merged, so channels that share
            // an id are queried once.
            val ids = list.mapNotNull { c -> c.epgChannelId?.takeIf { it.isNotBlank() } }.distinct()
            // From every start before the window's end: a programme that began earlier may still be on.
            if (ids.isEmpty()) emptyMap() else db.epgDao().getByEpgChannelIdsChunked(ids, 0L, windowEnd).groupBy { it.epgChannelId }
        }
        if (list !== channels) return // channel list was replaced while loading
        rows = list.map { ch -> TvGuideActivity.Row(ch, (epgMap[ch.epgChannelId] ?: emptyList()).filter {
            (it.stopTimestamp ?: 0L) > windowStart && (it.startTimestamp ?: 0L) < windowEnd
        }) }
        status.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        status.text = "No channels here yet."
        adapter.notifyDataSetChanged()
        placeNowLine()
        rows.getOrNull(focusRow.coerceAtLeast(0))?.let { r ->
            val t = focusTime.coerceIn(windowStart, windowEnd - 1)
            val prog = r.progs.firstOrNull { t >= (it.startTimestamp ?: 0L) && t < (it.stopTimestamp ?: 0L) }
            showHero(TvGuideActivity.Block(focusRow, r.ch, prog, prog?.startTimestamp ?: windowStart, prog?.stopTimestamp ?: windowEnd))
        }
        if (focusGrid && rows.isNotEmpty()) rv.post { focusAt(focusRow.coerceIn(0, rows.size - 1), focusTime) }
    }
