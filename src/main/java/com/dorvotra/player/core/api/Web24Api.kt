package com.dorvotra.player.core.api

import android.content.Context
import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app maker's own server (PreferenceManager.SERVER_URL). A support call POSTs its fields, and
 * the user name, to api.php?action=<action>. The answer is the server's JSON object whatever the
 * HTTP status, so {"ok":false} or {"limited":true} come back as the server sent them; no answer,
 * or one that is not a JSON object, throws. Every caller catches, and keeps what it had.
 */
class Web24Api(context: Context) {
    /**
     * Read once, when the object is built, so a later login needs a new Web24Api. It is an empty
     * string when no user is stored.
     */
    private val user = PreferenceManager(context).getUsername()

    suspend fun support(action: String, vararg params: Pair<String, String>): JSONObject = withContext(Dispatchers.IO) {
        val form = FormBody.Builder().add("user", user)
        params.forEach { (k, v) -> form.add(k, v) }
        val req = Request.Builder().url(PreferenceManager.SERVER_URL + "api.php?action=$action").post(form.build()).build()
        // A missing or empty body makes JSONObject throw, as does any body that is not a JSON
        // object.
        ServerRoute.client.newCall(req).execute().use { JSONObject(it.body?.string().orEmpty()) }
    }

    companion object {
        /** The objects of arr, skipping anything else; a missing array gives an empty list. */
        fun objects(arr: JSONArray?): List<JSONObject> =
            if (arr == null) emptyList() else (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
    }
}
