package com.dorvotra.player.features.player.state

import com.dorvotra.player.features.live.models.LiveChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Channel up / down through PlayerState. */
class PlayerStateTest {
    @Test
    fun nextAndPreviousWrapAtBothEndsAndAnEmptyListGivesNone() {
        PlayerState.clear()
        assertNull(PlayerState.next())
        assertNull(PlayerState.previous())
        PlayerState.channels.addAll(listOf(1, 2, 3).map { LiveChannel(stream_id = it) })
        // From a fresh list, previous wraps to the last channel. Next then wraps from 3 back to 1.
        assertEquals(3, PlayerState.previous()?.stream_id)
        assertEquals(1, PlayerState.next()?.stream_id)
        assertEquals(2, PlayerState.next()?.stream_id)
        assertEquals(3, PlayerState.next()?.stream_id)
        assertEquals(1, PlayerState.next()?.stream_id)
        // PlayerState is shared by every test in the process, so it is cleared again on the way
        // out.
        PlayerState.clear()
    }
}
