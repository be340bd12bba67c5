/*
 * Holds one shared channel list and a cursor into it. next and previous move the cursor with
 * wraparound, and every lookup returns null instead of throwing when the list is empty or the
 * position is out of range.
 */
package com.dorvotra.player.features.player.state

import com.dorvotra.player.features.live.models.LiveChannel

object PlayerState {

    val channels: MutableList<LiveChannel> = ArrayList()
    var currentPosition = 0

    fun currentChannel(): LiveChannel? {
        if (channels.isEmpty() || currentPosition !in channels.indices) return null
        return channels[currentPosition]
    }

    fun next(): LiveChannel? {
        if (channels.isEmpty()) return null
        // With three channels, position 2 wraps to 0.
        if (currentPosition < channels.lastIndex) currentPosition++
            else currentPosition = 0
        return currentChannel()
    }

    fun previous(): LiveChannel? {
        if (channels.isEmpty()) return null
        // Wraps from 0, or from past the end after the list shrank, to the last index.
        if (currentPosition in 1..channels.lastIndex) currentPosition--
            else currentPosition = channels.lastIndex
        return currentChannel()
    }

    fun clear() {
        channels.clear()
        // Reset so the next fill starts at the first channel.
        currentPosition = 0
    }
}
