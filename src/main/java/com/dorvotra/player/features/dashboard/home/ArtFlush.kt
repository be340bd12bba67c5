/*
 * Resolves one batch of titles through the art support call, caches each result in artDone and
 * runs the callbacks waiting in artWait; afterwards artFlushing is cleared and artFlush is
 * reposted while artQueue still holds titles.
 */
package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.api.Web24Api

internal suspend fun HomeScreen.flushArt(batch: List<String>) {
    val r = runCatching { Web24Api(act).support("art", "titles" to batch.joinToString("\n")) }.getOrNull()
    val data = r?.optJSONObject("art")
    if (r == null || data == null || r.optBoolean("limited")) {
        batch.forEach { artWait.remove(it) }   // request failed or rate-limited; drop the waiters
        artFlushing = false; if (artQueue.isNotEmpty()) handler.postDelayed(artFlush, if (r?.optBoolean("limited") == true) 20_000L else 50L); return
    }
    batch.forEach { t ->
        val meta = data.optJSONObject(t); artDone[t] = meta
        val waiting = artWait.remove(t)
        if (meta != null) waiting?.forEach { it(t, meta) }
    }
    artFlushing = false
    if (artQueue.isNotEmpty()) handler.postDelayed(artFlush, if (r.optBoolean("limited")) 20_000L else 50L)
}
