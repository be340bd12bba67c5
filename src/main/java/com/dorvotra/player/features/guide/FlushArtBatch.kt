/*
 * Sends one newline-joined batch of titles to the art support call and settles each title's
 * waiting callbacks. It then clears artFlushing and posts artFlush again after 50 ms if titles are
 * still queued.
 */
package com.dorvotra.player.features.guide

import com.dorvotra.player.core.api.Web24Api

internal suspend fun flushArtBatch(batch: List<String>, activity: TvGuideActivity) {
    val res = runCatching {
        Web24Api(activity).support("art", "titles" to batch.joinToString("\n"))
    }.getOrNull()
    val art = res?.optJSONObject("art")
    // A failed call, a missing art object or a limited reply drops the waiters and caches nothing
    // in artDone.
    if (res == null || art == null || res.optBoolean("limited")) {
        for (t in batch) activity.artWait.remove(t)
    } else {
        for (t in batch) {
            val hit = art.optJSONObject(t)
            // Misses are cached as null, and their callbacks are dropped without running.
            activity.artDone[t] = hit
            for (cb in activity.artWait.remove(t) ?: emptyList()) {
                hit?.let(cb)
            }
        }
    }
    activity.artFlushing = false
    if (activity.artQueue.isNotEmpty()) {
        activity.handler.postDelayed(activity.artFlush, 50L)
    }
}
