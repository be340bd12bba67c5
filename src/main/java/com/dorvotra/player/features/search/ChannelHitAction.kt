package com.dorvotra.player.features.search

import android.app.Activity

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.features.discover.ChannelLauncher

/** A channel hit: plays that channel through [SearchOverlay.go]. */
internal class ChannelHitAction(
    private val overlay: SearchOverlay,
    private val list: List<ChannelEntity>,
    private val ch: ChannelEntity,
) : () -> Unit {
    override fun invoke() {
        // Playback is wrapped in go; the cast assumes act is an Activity and throws otherwise.
        overlay.go { ChannelLauncher.play(overlay.act as Activity, list, ch) }
    }
}
