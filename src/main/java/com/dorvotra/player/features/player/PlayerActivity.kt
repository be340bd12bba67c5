package com.dorvotra.player.features.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityPlayerBinding
import com.dorvotra.player.features.chat.ChatPanel
import com.dorvotra.player.features.player.manager.PlayerManager
import com.dorvotra.player.features.player.state.PlayerState

/**
 * Full-screen player of PlayerState's current channel (minimal: plays it and names it), with the
 * watch-party chat on btnChat.
 */
class PlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityPlayerBinding
    private var player: ExoPlayer? = null
    private var streamId = 0
    private val chat by lazy { ChatPanel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnChat.setOnClickListener { chat.show() }
        val ch = PlayerState.currentChannel() ?: return finish()
        streamId = ch.stream_id ?: 0
        binding.txtChannelTitle.text = ch.name
        val prefs = PreferenceManager(this)
        player = ExoPlayer.Builder(this).build().also { binding.playerView.player = it }.apply {
            setMediaItem(MediaItem.fromUri(ch.direct_source?.takeIf { it.isNotBlank() }
                ?: "${prefs.getServer().trimEnd('/')}/live/${prefs.getUsername()}/${prefs.getPassword()}/${ch.stream_id}.ts"))
            prepare()
            play()
        }
    }

    override fun onStart() {
        super.onStart()
        PlayerManager.currentStreamId = streamId
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
