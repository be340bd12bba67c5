package com.dorvotra.player.features.player.ui.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dorvotra.player.R
import com.dorvotra.player.core.diagnostics.SpeedTest
import com.dorvotra.player.features.player.manager.PlayerManager
import com.dorvotra.player.features.player.state.PlayerState
import com.dorvotra.player.features.support.repository.SupportRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Stream health: the figures of the stream playing from url (refreshed every second, Copy puts
 * them on the clipboard), the connection speed test, Send logs and Fix with AI.
 */
class StreamInfoDialog(val ctx: Context, private val player: ExoPlayer?, private val url: String) : ComponentDialog(ctx) {
    /** The speed test's views; null until the dialog is created. */
    class TestViews(val gauge: SpeedGauge, val start: Button, val verdict: TextView, val phase: TextView, val ping: TextView,
                    val pingSub: TextView, val server: TextView, val serverSub: TextView, val down: TextView, val up: TextView)

    var testViews: TestViews? = null
        private set
    val cyan = Color.rgb(0x22, 0xD3, 0xEE)
    val accentSoft = ctx.getColor(R.color.primary_light)
    val aiLine = TextView(ctx)
    /**
     * linkedMapOf keeps KEYS order. refresh() writes values by position, so its list must follow
     * KEYS in order and length; zip silently drops any extra.
     */
    val stats = linkedMapOf(*KEYS.map { it to TextView(ctx) }.toTypedArray())
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Stream health")
        val col = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 16, 32, 16) }
        val scroll = ScrollView(ctx).apply { addView(col) }
        fun row(vararg v: TextView) = col.addView(LinearLayout(ctx).apply { v.forEach { addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) } })
        fun label(s: String) = TextView(ctx).apply { text = s }
        fun button(s: String, l: View.OnClickListener) = col.addView(Button(ctx).apply { text = s; isAllCaps = false; setOnClickListener(l) })
        stats.forEach { (k, v) -> row(label(k), v) }
        val copied = TextView(ctx)
        button("Copy", CopyClickListener(this, ctx.packageName, stats, copied, scroll))
        col.addView(copied)
        val v = TestViews(SpeedGauge(ctx), Button(ctx), TextView(ctx), label("Connection test"), TextView(ctx),
            TextView(ctx), TextView(ctx), TextView(ctx), TextView(ctx), TextView(ctx))
        col.addView(v.phase)
        col.addView(v.gauge, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 24))
        row(label("Ping"), v.ping, v.pingSub)
        row(label("Channel server"), v.server, v.serverSub)
        row(label("Download"), v.down)
        row(label("Upload"), v.up)
        col.addView(v.verdict)
        col.addView(v.start.apply { text = "Start test"; isAllCaps = false })
        // Only one test runs at a time; a tap while one is active is ignored.
        v.start.setOnClickListener { if (job?.isActive != true) job = lifecycleScope.launch { startTest(host()) } }
        testViews = v
        val status = TextView(ctx)
        val send = SendLogsAction(this, Ref.BooleanRef(), status)
        button("Send logs") { send() }
        col.addView(status)
        // ai is shared by every tap, so a new request cancels the one before and only the latest
        // writes aiLine.
        var ai: Job? = null
        button("Fix with AI") {
            ai?.cancel()
            aiLine.text = "Asking the AI…"
            ai = lifecycleScope.launch {
                FixWithAiAction(player?.playerError != null, SupportRepository(ctx), this@StreamInfoDialog, PlayerManager.currentStreamId)()
            }
        }
        col.addView(aiLine)
        setContentView(scroll)
        // Refreshes once a second until lifecycleScope is cancelled.
        lifecycleScope.launch { while (true) { refresh(); delay(1_000) } }
    }

    /** The channel server's host and port, from url. */
    private fun host(): Pair<String, Int>? = Uri.parse(url).let { u ->
        u.host?.let { it to (u.port.takeIf { p -> p > 0 } ?: if (u.scheme == "https") 443 else 80) }
    }

    /**
     * Locale.US keeps the decimal point a "." whatever the device language: 4.5 becomes "4.5
     * Mbps".
     */
    fun mbpsText(mbps: Double): String = String.format(Locale.US, "%.1f Mbps", mbps)

    /** Copies the stats, in their order, under a heading naming the app. */
    fun onCopyClick(appPkg: String, stats: LinkedHashMap<String, TextView>, textView: TextView, scrollView: ScrollView, btn: View) {
        // Refreshing first means the copy matches the player now, not the last one-second tick.
        refresh()
        val text = "Stream health · $appPkg\n" + stats.entries.joinToString("\n") { "${it.key}: ${it.value.text}" }
        ctx.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("Stream health", text))
        textView.text = "Copied"
        // Posted so the scroll happens after layout has given textView its position.
        scrollView.post { scrollView.smoothScrollTo(0, textView.top) }
        btn.requestFocus()
    }

    /** The stats on one line, as sent to the support AI. */
    fun reportLine(): String {
        refresh()
        return stats.entries.joinToString(" · ") { "${it.key}: ${it.value.text}" }
    }

    /** The verdict of a finished test: enough for HD from HD_MBPS down. */
    fun showTestResult(result: SpeedTest.Result) {
        val v = testViews ?: return
        v.gauge.set(result.downloadMbps.toFloat(), cyan)
        v.phase.text = "Done"
        v.start.text = "Test again"
        v.verdict.text = when {
            // A download of 0 or less means no measurement. Otherwise 4.9 counts as too slow and
            // 5.0 as enough.
            result.downloadMbps <= 0 -> "The speed test server did not answer."
            result.downloadMbps < HD_MBPS -> "Too slow for HD: expect buffering."
            else -> "Fast enough for HD."
        }
    }

    /** Fills the stats from the player, PlayerState and the last speed test. */
    fun refresh() {
        val f = player?.videoFormat
        val last = SpeedTest.last
        val values = listOf(
            "${PlayerState.currentChannel()?.name.orEmpty()} (stream ${PlayerManager.currentStreamId})",
            host()?.let { "${it.first}:${it.second}" } ?: "-",
            when (player?.playbackState) {
                Player.STATE_BUFFERING -> "Buffering"
                Player.STATE_READY -> if (player?.isPlaying == true) "Playing" else "Paused"
                Player.STATE_ENDED -> "Ended"
                else -> "Stopped"
            },
            f?.let { "${it.width}×${it.height}" } ?: "-",
            f?.bitrate?.takeIf { it > 0 }?.let { mbpsText(it / 1e6) } ?: "-",
            "${(player?.totalBufferedDuration ?: 0L) / 1000} s",
            player?.playerError?.errorCodeName ?: "none",
            last?.let { "${mbpsText(it.downloadMbps)} down, ${mbpsText(it.uploadMbps)} up" } ?: "not run",
        )
        stats.values.zip(values).forEach { (tv, s) -> tv.text = s }
    }

    /** A bar filled to value out of FULL_MBPS. */
    class SpeedGauge(context: Context) : View(context) {
        private var value = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun set(value: Float, color: Int) {
            this.value = value
            paint.color = color
            invalidate()
        }

        /**
         * The fill is capped at the full width: 50 Mbps fills half the bar, and 250 Mbps fills all
         * of it.
         */
        override fun onDraw(canvas: Canvas) = canvas.drawRect(0f, 0f, width * minOf(1f, value / FULL_MBPS), height.toFloat(), paint)
    }

    companion object {
        val KEYS = listOf("Channel", "Server", "State", "Video", "Bitrate", "Buffered", "Error", "Speed test")
        const val HD_MBPS = 5.0
        const val FULL_MBPS = 100f
    }
}
