package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.models.LiveChannel

internal object NoOpChannelAction : (LiveChannel, Int) -> Unit {
    /**
     * Used where a channel callback is required but nothing should happen.
     */
    override fun invoke(channel: LiveChannel, index: Int) {
        // intentionally empty
    }
}
