package com.dorvotra.player.features.player

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.diagnostics.PlaybackLog
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityPlayerBinding
import com.dorvotra.player.features.chat.ChatPanel
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.player.manager.PlayerManager
import com.dorvotra.player.features.player.state.PlayerState
import com.dorvotra.player.features.player.ui.SubtitlePlacement
import com.dorvotra.player.features.player.ui.dialogs.StreamInfoDialog
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Full-screen player of PlayerState's channels: next / previous walk them; a tap shows the
 * controls (now / next from the guide) for HIDE_MS; info opens Stream health, btnChat the chat.
 * A stream that does not play shows txtPlayerError.
 */
class PlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityPlayerBinding
    private var player: ExoPlayer? = null
    private var streamId = 0
    /** The address playing. */
    var url = ""
        private set
    private val chat by lazy { ChatPanel(this) }
    /**
     * Posted by showControls to hide the overlay HIDE_MS after it was last shown.
     */
    private val hide = Runnable { showControls(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnChat.setOnClickListener { chat.show() }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnNext.setOnClickListener { PlayerState.next()?.let(::play) }
        binding.btnPrev.setOnClickListener { PlayerState.previous()?.let(::play) }
        binding.btnPlayPause.setOnClickListener { player?.run { if (isPlaying) pause() else play() } }
        binding.btnInfo.setOnClickListener { StreamInfoDialog(this, player, url).show() }
        // The built-in controller is off; taps on the view toggle this screen's own overlay.
        binding.playerView.useController = false
        binding.playerView.setOnClickListener { showControls(binding.bottomOverlay.visibility != View.VISIBLE) }
        // With no current channel the screen closes before any player is built, and player stays
        // null.
        val ch = PlayerState.currentChannel() ?: return finish()
        player = ExoPlayer.Builder(this).build().also { binding.playerView.player = it }
        player!!.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                PlaybackLog.add(PlaybackLog.Kind.ERROR, "stream $streamId: ${error.errorCodeName}")
                binding.txtPlayerError.text = "This channel is not playing (${error.errorCodeName})"
                binding.txtPlayerError.visibility = View.VISIBLE
            }
        })
        play(ch)
    }

    /** Plays ch from its own address, else the panel's live address for its stream. */
    fun play(ch: LiveChannel) {
        // A channel with no stream_id plays as stream 0, the same value PlayerManager holds before
        // the first.
        streamId = ch.stream_id ?: 0
        PlayerManager.currentStreamId = streamId
        binding.txtChannelTitle.text = ch.name
        binding.txtChannelNumber.text = ch.num?.toString().orEmpty()
        // Clears the previous channel's error before the new stream is prepared.
        binding.txtPlayerError.visibility = View.GONE
        val prefs = PreferenceManager(this)
        // The address comes from the stored settings at every switch, so a server change applies
        // to the next channel.
        url = prefs.liveUrl(ch.stream_id, ch.direct_source)
        player?.apply { setMediaItem(MediaItem.fromUri(url)); prepare(); play() }
        showControls(true)
        lifecycleScope.launch { showGuide(ch) }
    }

    /** Shows or hides the controls (hiding them again after HIDE_MS), moving the subtitles with them. */
    fun showControls(visible: Boolean) {
        binding.bottomOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        binding.topTint.visibility = binding.bottomOverlay.visibility
        SubtitlePlacement.update(binding.playerView, visible)
        // Removing the pending hide first makes each showing last the full HIDE_MS (5 s) from this
        // call.
        binding.root.removeCallbacks(hide)
        if (visible) binding.root.postDelayed(hide, HIDE_MS)
    }

    /** ch's programme now and next, from the guide. */
    private suspend fun showGuide(ch: LiveChannel) {
        val dao = DatabaseProvider.get(this).epgDao()
        val now = System.currentTimeMillis()
        val id = ch.epg_channel_id?.takeIf { it.isNotBlank() }
        // A failed lookup shows the same as no programme.
        val current = id?.let { runCatching { dao.getNowByEpgChannelId(it, now) }.getOrNull() }
        val next = id?.let { runCatching { dao.getNextByEpgChannelId(it, now) }.getOrNull() }
        // The lookups suspend. If next or previous has started another stream meanwhile, these
        // results are dropped so an older channel's guide cannot overwrite the newer one.
        if (streamId != (ch.stream_id ?: 0)) return
        binding.txtNowTitle.text = current?.title ?: "No guide information"
        binding.txtNowTime.text = times(current)
        binding.txtNextTitle.text = next?.title.orEmpty()
        binding.txtNextTime.text = times(next)
    }

    private fun times(e: EpgEntity?): String {
        val f = SimpleDateFormat("HH:mm", Locale.getDefault())
        // A missing start or stop is formatted as the time of epoch 0 rather than left blank.
        return e?.let { "${f.format(Date(it.startTimestamp ?: 0L))} – ${f.format(Date(it.stopTimestamp ?: 0L))}" }.orEmpty()
    }

    override fun onStart() {
        super.onStart()
        // Makes this screen's stream current again on return, since PlayerManager is shared.
        PlayerManager.currentStreamId = streamId
    }

    override fun onDestroy() {
        // Drops a pending hide so it cannot run on a destroyed view.
        binding.root.removeCallbacks(hide)
        player?.release()
        super.onDestroy()
    }

    companion object {
        const val HIDE_MS = 5_000L
    }
}
