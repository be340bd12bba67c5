package com.dorvotra.player.core.remote

import com.dorvotra.player.core.preferences.PreferenceManager
import okhttp3.Request

/** Fetches a file from the server as text; any failure reads as empty. */
internal suspend fun readText(path: String): String = runCatching {
    // The stored Last-Modified is sent back, so an unchanged file costs only a 304 and reads as
    // empty.
    val req = Request.Builder()
        .url(PreferenceManager.SERVER_URL + path)
        .header("User-Agent", "Web24Remote")
        .apply { RemoteAgent.lastModified?.let { header("If-Modified-Since", it) } }
        .build()
    RemoteAgent.client.newCall(req).execute().use { r ->
        when {
            r.code == 304 -> ""
            // The file is gone on the server, so the cached one is dropped.
            r.code == 404 -> { RemoteAgent.file = null; ""; }
            // Last-Modified is saved only once the whole body is read, so a failed or unchanged fetch
            // keeps the old value.
            r.isSuccessful -> r.body?.string().orEmpty().also { RemoteAgent.lastModified = r.header("Last-Modified") }
            else -> ""
        }
    }
}.getOrDefault("")
