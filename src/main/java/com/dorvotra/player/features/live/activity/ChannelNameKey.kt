/*
 * Name sort key passed to FavoritesOrder; a missing name becomes blank.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.models.LiveChannel

internal object ChannelNameKey : (LiveChannel) -> String {
    override fun invoke(channel: LiveChannel): String = channel.name ?: ""
}
