package com.dorvotra.player.features.support.repository

import android.content.Context
import com.dorvotra.player.common.models.AiAskResponse
import com.dorvotra.player.common.models.AiPollResponse
import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import java.io.IOException

/**
 * The support AI on the maker's server (ai.php), for the stored login. An offline AI is a
 * successful answer with online false; no answer, or an HTTP error, is a failure.
 */
class SupportRepository(context: Context) {
    private val user = PreferenceManager(context).getUsername()

    /** Asks about a channel; kind is "down" or "buffering". */
    suspend fun aiAsk(details: String, kind: String, streamId: Int, channelName: String): Result<AiAskResponse> =
        post(AiAskResponse::class.java, "action" to "ask", "kind" to kind, "details" to details,
            "stream_id" to "$streamId", "channel_name" to channelName)

    /** The conversation's messages with an id above after. */
    suspend fun aiPoll(after: Int): Result<AiPollResponse> = post(AiPollResponse::class.java, "action" to "poll", "after" to "$after")

    private suspend fun <T> post(type: Class<T>, vararg fields: Pair<String, String>): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val form = FormBody.Builder().add("user", user)
            fields.forEach { (k, v) -> form.add(k, v) }
            val req = Request.Builder().url(PreferenceManager.SERVER_URL + "ai.php").post(form.build()).build()
            ServerRoute.client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw IOException("ai.php answered HTTP ${r.code}")
                Gson().fromJson(r.body!!.string(), type)
            }
        }
    }
}
