/*
 * A callback taking a channel and an index that ignores both and does nothing.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.models.LiveChannel

object NoOpChannelAction : (LiveChannel, Int) -> Unit {
    override fun invoke(
        channel: LiveChannel,
        sourceIndex: Int
    ) {
    }
}
