package com.dorvotra.player.core.remote

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.dorvotra.player.Network24App
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

/**
 * Remote support. While the app is in the foreground it polls the maker's server (paced by
 * HelpSession) for this device's command file, rm/<deviceId>.json, and acts on each new one:
 * {"id": …, "cmd": "sync"} re-syncs favourites, category settings and the web state and answers
 * rm_done; {"id": …, "cmd": "chat", "text": …} shows support's message on the top activity with a
 * reply field, whose text goes back as rm_reply.
 */
object RemoteAgent {
    lateinit var app: Context
        private set

    /** Last-Modified of the command file last read. */
    @Volatile
    var lastModified: String? = null

    /** The command file last acted on; null when there is none on the server. */
    @Volatile
    var file: String? = null

    val client: OkHttpClient get() = ServerRoute.client

    /** The foreground activity, if any. */
    val top: Activity? get() = Network24App.currentActivity

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    /** Starts polling; a second init restarts it for the given app, without a help session. */
    fun init(context: Context) {
        app = context.applicationContext
        // Ends the previous loop so only one polls at a time.
        job?.cancel()
        HelpSession.reset()
        job = scope.launch {
            while (isActive) {
                // Waits before polling, so after init the first poll comes SLOW_MS later unless
                // kick() is called.
                HelpSession.awaitNextPoll()
                // Polls only while an activity is in the foreground. runCatching keeps one failed
                // poll from ending the loop.
                if (top != null) runCatching { poll() }
            }
        }
    }

    /** Reads the command file and acts on it when it differs from the one last acted on. */
    internal suspend fun poll() {
        val text = readText("rm/${deviceId(app)}.json")
        // An empty read does not clear file, so a command that reappears unchanged is not acted on
        // twice.
        if (text.isEmpty() || text == file) return
        // Recorded before parsing and acting, so a command that fails or is not JSON is skipped
        // until the file's text changes.
        file = text
        val command = JSONObject(text)
        // An unknown or missing cmd is ignored.
        when (command.optString("cmd")) {
            "sync" -> {
                val result = sync(DatabaseProvider.get(app), PreferenceManager(app).getUsername())
                // changed is "true" only when sync succeeded with true. favorites is sent empty
                // when favoriteCount() gives null.
                call("rm_done", "device_id" to deviceId(app), "id" to command.optString("id"),
                    "ok" to result.isSuccess.toString(), "changed" to (result.getOrNull() == true).toString(),
                    "favorites" to favoriteCount()?.toString().orEmpty())
            }
            "chat" -> withContext(Dispatchers.Main) { top?.let { chat(it, command.optString("text")) } }
        }
    }

    private fun chat(activity: Activity, text: String) {
        val input = EditText(activity).apply { hint = "Reply" }
        AlertDialog.Builder(activity).setTitle("Support").setMessage(text).setView(input)
            .setPositiveButton("Send") { _, _ -> input.text.toString().takeIf { it.isNotBlank() }?.let(onChatReply) }
            .setNegativeButton("Close", null)
            .show()
    }

    /**
     * POSTs action and params as a form to the server's remote.php. Returns the answer as JSON
     * (null if it is not JSON); throws when the server cannot be reached or answers an error.
     */
    suspend fun call(action: String, vararg params: Pair<String, String>): JSONObject? = withContext(Dispatchers.IO) {
        val form = FormBody.Builder().add("action", action)
        params.forEach { (k, v) -> form.add(k, v) }
        val req = Request.Builder().url(PreferenceManager.SERVER_URL + "remote.php").post(form.build()).build()
        // use closes the response on every path, including the throw.
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw IOException("remote.php answered HTTP ${r.code}")
            // A body that is not JSON gives null, not an exception.
            runCatching { JSONObject(r.body?.string().orEmpty()) }.getOrNull()
        }
    }

    /** A random id made on first use and kept in the app's preferences. */
    fun deviceId(context: Context): String {
        val prefs = context.getSharedPreferences("remote_agent", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }

    /** Sends text to support from the main thread, where sendReply's toast can show. */
    fun reply(text: String) {
        // scope runs on IO by default, so the main thread is asked for here. Its SupervisorJob
        // keeps one failed reply from cancelling the polling loop.
        scope.launch(Dispatchers.Main) { sendReply(text) }
    }
}
