package com.dorvotra.player.core.diagnostics

import android.app.Application
import android.content.Context
import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.core.remote.RemoteAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException

/** The app's saved logs (crashes, in files/logs, the newest KEEP of them) and their upload. */
object AppLogs {
    const val KEEP = 5

    fun dir(context: Context) = File(context.filesDir, "logs")

    /** Makes CrashSaver the handler of uncaught exceptions, in front of the one there before. */
    fun installCrashSaver(app: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // If the current handler is already a CrashSaver, it is unwrapped, so a second call chains
        // to the original handler rather than to a CrashSaver. Each crash is then saved once.
        Thread.setDefaultUncaughtExceptionHandler(CrashSaver(app, (previous as? CrashSaver)?.previous ?: previous))
    }

    /** Saves the crash to logs/crash-<ms>.txt, then hands it on (the previous handler ends the process). */
    class CrashSaver(private val app: Application, val previous: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            // Saving can fail without stopping the crash from reaching the previous handler.
            runCatching {
                val dir = dir(app).apply { mkdirs() }
                File(dir, "crash-${System.currentTimeMillis()}.txt")
                    .writeText(Network24CrashReporter.header + "thread ${t.name}\n" + e.stackTraceToString())
                // Names sort by time while the millisecond values have equal digit counts.
                // Everything past the newest KEEP is deleted.
                dir.listFiles()!!.sortedByDescending { it.name }.drop(KEEP).forEach { it.delete() }
            }
            previous?.uncaughtException(t, e)
        }
    }

    /**
     * Uploads the saved logs, oldest first, then the PlaybackLog, to the server's logs.php, naming
     * source (where the user sent them from), and returns the code the server gives for them.
     * Throws on failure.
     */
    suspend fun send(context: Context, source: String): String = withContext(Dispatchers.IO) {
        // listFiles is null when the directory does not exist yet. That gives no saved logs, only
        // the playback part.
        val logs = dir(context).listFiles().orEmpty().sortedBy { it.name }
            .joinToString("") { "== ${it.name}\n${it.readText()}\n" } + "== playback\n${PlaybackLog.text()}\n"
        val url = (PreferenceManager.SERVER_URL + "logs.php").toHttpUrl().newBuilder()
            .addQueryParameter("source", source)
            .addQueryParameter("device_id", RemoteAgent.deviceId(context))
            .build()
        val body = (Network24CrashReporter.header + logs).toRequestBody("text/plain; charset=utf-8".toMediaType())
        ServerRoute.client.newCall(Request.Builder().url(url).post(body).build()).execute().use { r ->
            if (!r.isSuccessful) throw IOException("logs.php answered HTTP ${r.code}")
            // A body without a "code" string throws JSONException, in keeping with failure by
            // throwing.
            JSONObject(r.body!!.string()).getString("code")
        }
    }
}
