package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.features.discover.ChannelLauncher

/** A channel hit: plays that channel through [SearchOverlay.go]. */
internal class ChannelHitAction(
    private val overlay: SearchOverlay,
    private val list: List<ChannelEntity>,
    private val ch: ChannelEntity,
) : () -> Unit {
    override fun invoke() {
        // Playback is wrapped in go.
        overlay.go { ChannelLauncher.play(overlay.act, list, ch) }
    }
}
