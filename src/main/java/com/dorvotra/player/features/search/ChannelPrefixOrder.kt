/*
 * Sort key putting channels whose cleaned, lowercased name starts with ql first.
 */
package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.ChannelEntity

internal class ChannelPrefixOrder(
    private val overlay: SearchOverlay,
    private val ql: String,
) : (ChannelEntity) -> Comparable<*> {
    override fun invoke(channel: ChannelEntity): Comparable<*> {
        val nn = overlay.clean(channel.name).lowercase()
        // Expects ql to be lowercase already; an ascending sort puts 0 before 1.
        return if (nn.startsWith(ql)) 0 else 1
    }
}
