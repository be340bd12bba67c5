package com.dorvotra.player

import android.os.Looper
import com.dorvotra.player.core.database.DatabaseProvider
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/** Runs stubs/panel_server.py (the IPTV panel stand-in) on a free loopback port until closed. */
class PanelStub : Closeable {
    val url: String
    private val process: Process

    init {
        val port = freePort()
        process = ProcessBuilder("python3", File("stubs/panel_server.py").absolutePath, "$port")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        url = "http://${host()}:$port/"
        val deadline = System.currentTimeMillis() + 10_000
        // Retries every 50 ms until the script accepts. It fails as soon as the process exits, and
        // after 10 s at most.
        while (runCatching { Socket(host(), port).close() }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "panel stand-in did not start" }
            Thread.sleep(50)
        }
    }

    override fun close() = process.destroy()

    companion object {
        // A literal loopback address, so the URL and the readiness probe need no name lookup.
        fun host(): String = InetAddress.getLoopbackAddress().hostAddress!!
        // Port 0 lets the OS pick a free port. The socket closes right away so the script can bind
        // that port.
        fun freePort(): Int = ServerSocket(0).use { it.localPort }

        /** Runs the main looper until done() holds, at most timeoutMs. */
        fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                // idle() runs only tasks already posted. The short sleep gives background threads
                // time to post their results before the next round.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /** DatabaseProvider keeps one database per class loader, which Robolectric reuses between tests. */
        fun resetDatabase() {
            // DatabaseProvider's "instance" field is reached by reflection. The database is closed
            // and the field nulled, so the next get() builds an empty database.
            val field = DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }
            (field.get(DatabaseProvider) as? androidx.room.RoomDatabase)?.close()
            field.set(DatabaseProvider, null)
        }
    }
}
