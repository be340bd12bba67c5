/*
 * Sort key: the channel name's length after overlay.clean, so an ascending sort puts shorter
 * cleaned names first.
 */
package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.ChannelEntity

internal class ChannelNameLength(
    private val overlay: SearchOverlay,
) : (ChannelEntity) -> Comparable<*> {
    override fun invoke(channel: ChannelEntity): Comparable<*> {
        return overlay.clean(channel.name).length
    }
}
