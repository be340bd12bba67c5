package com.dorvotra.player

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Closeable
import java.io.File
import java.net.Socket

/**
 * Runs stubs/maker_server.py (the maker's-server stand-in) on a free loopback port until closed,
 * and points PreferenceManager.SERVER_URL (the "network24.server" property) at it meanwhile.
 */
class MakerStub : Closeable {
    /**
     * Base URL with a trailing slash; request() and the code under test append paths straight onto
     * it.
     */
    val url: String
    private val process: Process
    private val http = OkHttpClient()

    init {
        val port = PanelStub.freePort()
        process = ProcessBuilder("python3", File("stubs/maker_server.py").absolutePath, "$port")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        url = "http://${PanelStub.host()}:$port/"
        val deadline = System.currentTimeMillis() + 10_000
        // Retries the connection every 50 ms until the script accepts. It fails at once if the
        // process has exited, and gives up after 10 s.
        while (runCatching { Socket(PanelStub.host(), port).close() }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "maker's-server stand-in did not start" }
            Thread.sleep(50)
        }
        // Set only once the port answers, so code under test never reads a URL with nothing
        // listening behind it.
        System.setProperty(PROPERTY, url)
    }

    /** What support or the web side does: a request to the stand-in, answering its body. */
    fun request(method: String, path: String, body: String? = null): String {
        val req = Request.Builder().url(url + path)
            .method(method, body?.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        // use closes the response and frees its connection for the next call.
        return http.newCall(req).execute().use { it.body!!.string() }
    }

    override fun close() {
        // Cleared before the process goes, so nothing reads the URL of a stopped server.
        System.clearProperty(PROPERTY)
        process.destroy()
    }

    companion object {
        const val PROPERTY = "network24.server"
    }
}
