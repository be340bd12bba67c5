package com.dorvotra.player.core.diagnostics

import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.math.abs

/**
 * The connection test of Stream health: TCP connect times (ping), DNS time, and download / upload
 * speed in Mbps against the maker's server (speedtest.php), each step at most STEP_BYTES.
 */
object SpeedTest {
    /** dnsMs -1 = none. */
    data class Result(val netPing: Ping? = null, val serverPing: Ping? = null, val dnsMs: Int = -1,
                      val downloadMbps: Double = 0.0, val uploadMbps: Double = 0.0)

    /** Average connect time over the tries answered (-1 when none), mean change between them, tries lost. */
    class Ping(val ms: Int, val jitterMs: Int, val lost: Int)

    /**
     * Each try waits at most TIMEOUT_MS, so a host that never answers takes about 12 s.
     */
    const val TRIES = 6
    const val TIMEOUT_MS = 2_000
    const val STEP_BYTES = 2_000_000L
    const val TOTAL_BYTES = 10_000_000L
    const val MAX_MS = 8_000L

    /** The last finished test. */
    var last: Result? = null

    /** The internet host pinged: a setting (the "network24.speedtest.host" property), this machine by default. */
    fun cloudflareHost(): String = System.getProperty("network24.speedtest.host", "localhost")

    /** Connects to host:port TRIES times; null when the name does not resolve. */
    suspend fun ping(host: String, port: Int): Ping? = withContext(Dispatchers.IO) {
        val addr = runCatching { InetAddress.getByName(host) }.getOrNull() ?: return@withContext null
        // A failed or timed-out connect is left out of times and counted as lost.
        val times = (1..TRIES).mapNotNull {
            val t0 = System.nanoTime()
            runCatching { Socket().use { it.connect(InetSocketAddress(addr, port), TIMEOUT_MS) } }
                .map { ((System.nanoTime() - t0) / 1_000_000).toInt() }.getOrNull()
        }
        // Jitter is the mean gap between consecutive times. For example, 20, 30 and 25 ms give (10
        // + 5) / 2 = 7 ms. A single answer gives 0.
        if (times.isEmpty()) Ping(-1, 0, TRIES)
        else Ping(times.average().toInt(), times.zipWithNext { a, b -> abs(a - b) }.sum() / maxOf(1, times.size - 1), TRIES - times.size)
    }

    /** Milliseconds to resolve host; -1 when it does not. */
    suspend fun dnsMs(host: String): Int = withContext(Dispatchers.IO) {
        val t0 = System.nanoTime()
        runCatching { InetAddress.getAllByName(host) }.map { ((System.nanoTime() - t0) / 1_000_000).toInt() }.getOrDefault(-1)
    }

    suspend fun download(onProgress: (Double) -> Unit): Double = measure(onProgress) {
        val req = Request.Builder().url(PreferenceManager.SERVER_URL + "speedtest.php?bytes=$STEP_BYTES").build()
        // A non-2xx answer fails check, which ends measure's loop.
        ServerRoute.client.newCall(req).execute().use { r -> check(r.isSuccessful); r.body!!.source().readByteString().size.toLong() }
    }

    suspend fun upload(onProgress: (Double) -> Unit): Double = measure(onProgress) {
        // Sends STEP_BYTES of zeros. The measured count is the "bytes" the server reports
        // receiving.
        val body = ByteArray(STEP_BYTES.toInt()).toRequestBody("application/octet-stream".toMediaType())
        val req = Request.Builder().url(PreferenceManager.SERVER_URL + "speedtest.php").post(body).build()
        ServerRoute.client.newCall(req).execute().use { r -> check(r.isSuccessful); JSONObject(r.body!!.string()).getLong("bytes") }
    }

    /** Runs step (bytes moved) until TOTAL_BYTES, MAX_MS or a failure; Mbps so far after each, the last returned. */
    private suspend fun measure(onProgress: (Double) -> Unit, step: () -> Long): Double {
        val t0 = System.nanoTime()
        var bytes = 0L
        var mbps = 0.0
        // At most five 2 MB steps or 8 s, whichever comes first. A step that has already started
        // finishes even past MAX_MS.
        while (bytes < TOTAL_BYTES && System.nanoTime() - t0 < MAX_MS * 1_000_000) {
            // A failed step ends the test and keeps the rate so far. If the first step fails, the
            // rate is 0.0.
            bytes += runCatching { withContext(Dispatchers.IO) { step() } }.getOrNull() ?: break
            // bytes * 8 / (ns / 1e9) / 1e6 simplifies to bytes * 8000 / ns. For example, 10 MB in
            // 4 s gives 20 Mbps.
            mbps = bytes * 8_000.0 / (System.nanoTime() - t0)
            onProgress(mbps)
        }
        return mbps
    }
}
