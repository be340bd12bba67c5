package com.dorvotra.player.features.player.ui.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.diagnostics.SpeedTest
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Stream health over the panel and maker's-server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StreamInfoDialogTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own PanelStub and
     * MakerStub.
     */
    private val panel = PanelStub()
    private val maker = MakerStub()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        panel.close()
        maker.close()
        // SpeedTest.last and the HOST property belong to the whole process. They are reset so
        // neither carries into the next test.
        SpeedTest.last = null
        System.clearProperty(HOST)
        PanelStub.resetDatabase()
    }

    /**
     * Walks the view tree depth first, starting with the root itself.
     */
    private fun StreamInfoDialog.views(v: View = window!!.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * first throws if no button carries this exact text.
     */
    private fun StreamInfoDialog.button(text: String) = views().filterIsInstance<Button>().first { it.text == text }

    private fun StreamInfoDialog.line(start: String) =
        views().filterIsInstance<TextView>().map { it.text.toString() }.firstOrNull { it.startsWith(start) }

    /** A dialog on no player, for the stream at url. */
    private fun dialog(url: String = "${panel.url}live/u/p/1.ts") =
        StreamInfoDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), null, url).apply { show() }

    @Test
    fun speedTestFillsPingServerDownloadAndUploadFromTheStandIn() {
        // Points the speed test's host at PanelStub's, so the download and upload run against it.
        System.setProperty(HOST, PanelStub.host())
        PreferenceManager(app).saveLogin(panel.url, "demo", "demo123")
        // With no intent, the player opens on PlayerState's current channel, which is One here.
        PlayerState.channels.apply { clear(); add(LiveChannel(name = "One", stream_id = 1)) }
        PlayerState.currentPosition = 0
        val player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        player.binding.btnInfo.performClick()
        val d = ShadowDialog.getLatestDialog() as StreamInfoDialog
        d.testViews!!.start.performClick()
        // The start button is relabelled "Test again" once every measurement is done.
        PanelStub.idleUntil { d.testViews!!.start.text == "Test again" }
        val v = d.testViews!!
        // Nothing listens on port 443 here, so the internet ping has no reply.
        assertEquals("No reply" to "the internet did not answer", v.ping.text.toString() to v.pingSub.text.toString())
        assertTrue(v.server.text.toString(), v.server.text.matches(Regex("\\d+ ms")))
        assertTrue(v.serverSub.text.toString(), v.serverSub.text.startsWith("jitter "))
        val last = SpeedTest.last!!
        assertTrue(last.downloadMbps > 0 && last.uploadMbps > 0)
        // The dialog's own mbpsText is used, so the test assumes nothing about rounding.
        assertEquals(d.mbpsText(last.downloadMbps) to d.mbpsText(last.uploadMbps), v.down.text.toString() to v.up.text.toString())
        assertEquals("${d.mbpsText(last.downloadMbps)} down, ${d.mbpsText(last.uploadMbps)} up", d.stats["Speed test"]!!.text.toString())
    }

    @Test
    fun anUnreachableChannelServerShowsNoReply() {
        System.setProperty(HOST, PanelStub.host())
        // freePort gives a port with nothing listening on it, so all 6 pings to the channel's
        // server are lost.
        val d = dialog("http://${PanelStub.host()}:${PanelStub.freePort()}/live/u/p/1.ts")
        d.testViews!!.start.performClick()
        PanelStub.idleUntil { d.testViews!!.start.text == "Test again" }
        assertEquals("No reply" to "6 of 6 tries lost", d.testViews!!.server.text.toString() to d.testViews!!.serverSub.text.toString())
    }

    @Test
    fun sendLogsShowsTheCodeAndAFailedSendSaysSo() {
        val d = dialog()
        d.button("Send logs").performClick()
        // The code line has two spaces on each side of the middle dot, and is matched exactly.
        PanelStub.idleUntil { d.line("Sent  ·  code ") != null }
        val code = d.line("Sent  ·  code ")!!.substringAfter("code ")
        // MakerStub keeps the sent logs under the code; the source names the dialog they came
        // from.
        assertEquals("viewer (Stream health)", JSONObject(maker.request("GET", "logs.php?code=$code")).getString("source"))
        // With MakerStub closed, the second send fails.
        maker.close()
        d.button("Send logs").performClick()
        PanelStub.idleUntil { d.line("Not sent - ") != null }
    }

    @Test
    fun fixWithAiShowsTheAnswerAndAnOfflineAnswerSaysAiIsOffline() {
        // A fixed 3 Mbps result is given to the AI, and its answer quotes that figure.
        SpeedTest.last = SpeedTest.Result(downloadMbps = 3.0)
        val d = dialog()
        d.button("Fix with AI").performClick()
        PanelStub.idleUntil { d.aiLine.text.startsWith("AI: ") }
        assertTrue(d.aiLine.text.toString(), d.aiLine.text.startsWith("AI: Your connection measured 3 Mbps, too slow for HD."))
        // Turns the maker's AI offline, so the next request gets the offline answer.
        maker.request("POST", "ai.php", "action=online&online=0")
        d.button("Fix with AI").performClick()
        PanelStub.idleUntil { d.aiLine.text.startsWith("AI is offline") }
    }

    companion object {
        /**
         * This is the system property the speed test takes its host from. It is cleared after each
         * test.
         */
        const val HOST = "network24.speedtest.host"
    }
}
