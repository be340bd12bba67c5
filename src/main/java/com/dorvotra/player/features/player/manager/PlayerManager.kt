package com.dorvotra.player.features.player.manager

/** What the player screen is playing, for the screens that follow it (the chat's room). */
object PlayerManager {
    /** Stream id of the channel playing; 0 before the first. */
    var currentStreamId: Int = 0
}
