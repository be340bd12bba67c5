/*
 * Number sort key passed to FavoritesOrder; a missing number counts as 0.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.models.LiveChannel

internal object ChannelNumberKey : (LiveChannel) -> Int {
    override fun invoke(channel: LiveChannel): Int = channel.num ?: 0
}
