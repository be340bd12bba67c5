package com.dorvotra.player.features.parental

import android.content.Context
import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.core.preferences.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/**
 * The account's settings made on the web, from the maker's server (webstate.php): for now the
 * parental lock, {"parental": {"enabled": true, "locked": ["12", …]}}. The last state fetched is kept
 * and fed to ParentalLock.
 */
class WebStateRepository(context: Context) {
    private val context = context.applicationContext
    private val prefs = context.getSharedPreferences("web_state", Context.MODE_PRIVATE)

    /**
     * Fetches the state, unless it was fetched less than MIN_INTERVAL_MS ago and force is false.
     * Returns whether it changed; throws when the server cannot be read.
     */
    suspend fun sync(force: Boolean): Boolean = withContext(Dispatchers.IO) {
        val user = PreferenceManager(context).getUsername()
        val now = System.currentTimeMillis()
        // With no username there is no request and no change. Within MIN_INTERVAL_MS (15 minutes)
        // of the last fetch, only force makes a request.
        if (user.isEmpty() || (!force && now - prefs.getLong("fetched", 0L) < MIN_INTERVAL_MS)) return@withContext false
        val url = (PreferenceManager.SERVER_URL + "webstate.php").toHttpUrl().newBuilder()
            .addQueryParameter("username", user).build()
        val text = ServerRoute.client.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw IOException("webstate.php answered HTTP ${r.code}")
            r.body!!.string()
        }
        // The time is stored after every successful read, even an unchanged one. A failed read
        // throws before this line, so the next call tries again.
        prefs.edit().putLong("fetched", now).apply()
        // The comparison is on raw text, so the same settings sent with their keys reordered still
        // count as a change.
        if (text == prefs.getString("state", null)) return@withContext false
        val parental = JSONObject(text).optJSONObject("parental")
        val locked = parental?.optJSONArray("locked")
        ParentalLock.set(context, parental?.optBoolean("enabled") == true,
            (0 until (locked?.length() ?: 0)).map { locked!!.get(it).toString() }.toSet())
        // The state is stored only after it has been applied. If parsing throws, the same text is
        // applied again on a later fetch.
        prefs.edit().putString("state", text).apply()
        true
    }

    companion object {
        const val MIN_INTERVAL_MS = 15 * 60_000L
    }
}
