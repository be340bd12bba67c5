/*
 * Fetches popular stream ids with viewer counts, keeps up to twelve matching local channels in
 * server order, and stores them as ranked hits in trending.
 */
package com.dorvotra.player.features.search

internal suspend fun SearchOverlay.loadTrending() {
    val tops = try {
        val j = com.dorvotra.player.core.api.Web24Api(act).support("popular")
        com.dorvotra.player.core.api.Web24Api.objects(j.optJSONArray("streams"))
            .map { it.optInt("stream_id") to it.optInt("viewers") }
    } catch (e: Throwable) { emptyList() }
    val byId = channels.associateBy { it.streamId }
    // Ids with no local channel are dropped before take(12), so ranks stay consecutive: the third
    // kept channel gets "#3".
    trending = tops.mapNotNull { byId[it.first] }.take(12).let { list ->
        val viewerBy = tops.toMap()
        val nowByEpgId = nowOf(list)
        list.mapIndexed { i, c ->
            channelHit(
                c, c.epgChannelId?.lowercase()?.let { nowByEpgId[it] }, list,
                rank = "#${i + 1}", rankTop = "${viewerBy[c.streamId] ?: 0} watching",
            )
        }
    }
    // Redraws only while the query is blank.
    if (query.isBlank()) render()
}
