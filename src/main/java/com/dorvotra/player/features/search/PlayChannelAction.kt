package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.features.discover.ChannelLauncher

/** Plays [channel] live, among the channels that carry [programme]. */
internal class PlayChannelAction(
    private val overlay: SearchOverlay,
    private val programme: EpgEntity,
    private val channel: ChannelEntity,
) : () -> Unit {
    override fun invoke() =
        ChannelLauncher.play(overlay.act, overlay.byGuide[programme.epgChannelId.lowercase()] ?: listOf(channel), channel)
}
