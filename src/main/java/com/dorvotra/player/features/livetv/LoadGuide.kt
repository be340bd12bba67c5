/*
 * Finds the current and next programme for each EPG channel id off the main thread, then stores
 * them on the activity and refreshes the list and hero, dropping the result if the channel list
 * was replaced meanwhile.
 */
package com.dorvotra.player.features.livetv

import android.text.format.DateUtils
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.features.livetv.LiveTvActivity.Now
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun LiveTvActivity.loadGuide(chans: List<ChannelEntity>) {
    lifecycleScope.launch {
        val now = System.currentTimeMillis()
        val m = withContext(Dispatchers.IO) {
            // Blank and missing EPG ids are skipped and duplicates merged, so each id is queried
            // once.
            val ids = chans.mapNotNull { it.epgChannelId?.ifBlank { null } }.distinct()
            if (ids.isEmpty()) return@withContext emptyMap<String, Now>()
            // Windowed query (-6h..+6h around now)
            val rows = db.epgDao().getByEpgChannelIdsChunked(
                ids, startMin = now - 6 * DateUtils.HOUR_IN_MILLIS, startMax = now + 6 * DateUtils.HOUR_IN_MILLIS
            )
            val byChannel = rows.groupBy { it.epgChannelId ?: "" }
            byChannel.mapValues { (_, list) ->
                val sorted = list.sortedBy { it.startTimestamp ?: 0 }
                // Current is the first programme with start <= now < stop, e.g. 10:00–11:00 at
                // 10:30.
                val cur = sorted.firstOrNull {
                    (it.startTimestamp ?: 0) <= now && (it.stopTimestamp ?: 0) > now
                }
                // Next is the first programme starting at or after current's stop, or at or after
                // now when nothing airs.
                val nxt = sorted.firstOrNull { (it.startTimestamp ?: 0) >= (cur?.stopTimestamp ?: now) }
                Now(cur, nxt)
            }
        }
        if (chans !== channels) return@launch // library changed while loading
        guide = m
        seen.putAll(m) // remember seen programmes
        listAdapter.notifyItemRangeChanged(0, channels.size, "tick")
        // refresh the hero with the new guide data
        heroCh?.let { showHero(it) }
    }
}
