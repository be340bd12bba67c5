package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.api.Web24Api

/**
 * Sends the queued titles to the "art" support call, fills artDone and
 * answers the parked requests.
 */
internal suspend fun LiveTvActivity.flushArt(batch: List<String>) {
    // Any thrown error becomes null and counts as a failed request.
    val resp = runCatching {
        Web24Api(this).support("art", "titles" to batch.joinToString("\n"))
    }.getOrNull()
    val art = resp?.optJSONObject("art")
    // A "limited" answer is treated like a failure, even if it carries an art object.
    if (resp == null || art == null || resp.optBoolean("limited")) {
        // Request failed or was limited: drop the waiting requests.
        batch.forEach { artWait.remove(it) }
        // Cleared before the retry so the next flush can start.
        artFlushing = false
        if (artQueue.isNotEmpty()) handler.postDelayed(artFlush, 50)
        return
    }
    batch.forEach { t ->
        val entry = art.optJSONObject(t)
        // Titles with no entry are stored as null, recording them as already looked up.
        artDone[t] = entry
        val waiters = artWait.remove(t) ?: emptyList()
        // Waiters for a title without an entry are removed but never called.
        if (entry != null) {
            waiters.forEach { it(entry) }
        }
    }
    artFlushing = false
    // Queued titles are sent 50 ms later, one chunk per flush.
    if (artQueue.isNotEmpty()) handler.postDelayed(artFlush, 50) // next chunk
}
