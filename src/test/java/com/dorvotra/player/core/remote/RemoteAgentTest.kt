package com.dorvotra.player.core.remote

import android.app.Activity
import com.dorvotra.player.MakerStub
import com.dorvotra.player.Network24App
import com.dorvotra.player.PanelStub
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The remote-support agent against the maker's-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteAgentTest {
    private val maker = MakerStub()
    private val device = RemoteAgent.deviceId(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        // RemoteAgent keeps its cache in fields that outlive a test, so they are reset here along
        // with the database and the current activity.
        maker.close()
        PanelStub.resetDatabase()
        Network24App.currentActivity = null
        RemoteAgent.lastModified = null
        RemoteAgent.file = null
    }

    private fun inbox() = JSONObject(maker.request("GET", "remote.php?action=rm_inbox&device_id=$device"))
        .getJSONArray("messages")

    @Test
    fun readTextReadsAFileOnceUntilItChangesAndDropsTheCacheWhenItIsGone() = runBlocking {
        val path = "rm/$device.json"
        // The cache is seeded so the 404 below can be shown to drop it.
        RemoteAgent.file = "cached"
        assertEquals("", readText(path))                                   // 404
        assertNull(RemoteAgent.file)

        maker.request("PUT", path, """{"id":"1","cmd":"chat","text":"hi"}""")
        assertEquals("""{"id":"1","cmd":"chat","text":"hi"}""", readText(path))   // 200
        assertNotNull(RemoteAgent.lastModified)
        // The stored Last-Modified goes back with the request, and an unchanged file reads as
        // empty.
        assertEquals("", readText(path))                                   // 304: unchanged
        maker.request("PUT", path, """{"id":"2","cmd":"sync"}""")
        assertEquals("""{"id":"2","cmd":"sync"}""", readText(path))

        // A one-off server sends headers promising 99 bytes, then only a few, and closes. The
        // truncated read returns "" and keeps the earlier Last-Modified.
        val stored = RemoteAgent.lastModified
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { cut ->   // the connection drops mid-body
            thread { cut.accept().use { c ->
                c.getInputStream().bufferedReader().let { r -> while (r.readLine().isNotEmpty()) Unit }
                c.getOutputStream().write("HTTP/1.1 200 OK\r\nLast-Modified: Sun, 13 Dec 2026 10:00:00 GMT\r\nContent-Length: 99\r\n\r\n{\"id\"".toByteArray())
            } }
            System.setProperty(MakerStub.PROPERTY, "http://${PanelStub.host()}:${cut.localPort}/")
            assertEquals("", readText(path))
        }
        assertEquals(stored, RemoteAgent.lastModified)   // so the next fetch reads the file again
    }

    @Test
    fun aSyncCommandIsActedOnOnceAndReported() = runBlocking {
        maker.request("PUT", "rm/$device.json", """{"id":"7","cmd":"sync"}""")
        RemoteAgent.poll()
        // The second poll finds the file unchanged, so the command runs once and rm_done is posted
        // once.
        RemoteAgent.poll()
        val done = inbox()
        assertEquals(1, done.length())
        assertEquals("rm_done", done.getJSONObject(0).getString("action"))
        assertEquals("7", done.getJSONObject(0).getString("id"))
        // Nothing was saved as a favourite, so the report counts 0.
        assertEquals("0", done.getJSONObject(0).getString("favorites"))
    }

    @Test
    fun sendReplyReachesSupportAndSaysSo() = runBlocking {
        // The toast is shown through the current activity.
        Network24App.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        sendReply("The picture froze")
        assertEquals("Sent to support", ShadowToast.getTextOfLatestToast())
        assertEquals("The picture froze", inbox().getJSONObject(0).getString("text"))
    }

    @Test
    fun sendReplyThatCannotBeDeliveredSaysToTryAgain() = runBlocking {
        Network24App.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A freshly freed port has nothing listening, so delivery fails.
        System.setProperty(MakerStub.PROPERTY, "http://${PanelStub.host()}:${PanelStub.freePort()}/")
        sendReply("The picture froze")
        assertEquals("Could not send - please try again", ShadowToast.getTextOfLatestToast())
        System.setProperty(MakerStub.PROPERTY, maker.url)
        assertEquals(0, inbox().length())
    }
}
