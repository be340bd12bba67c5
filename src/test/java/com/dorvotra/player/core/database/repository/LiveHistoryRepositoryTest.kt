package com.dorvotra.player.core.database.repository

import com.dorvotra.player.features.live.models.LiveChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveHistoryRepositoryTest {
    @Test
    fun newestFirstOnceEachAndRemoval() {
        val history = LiveHistoryRepository(RuntimeEnvironment.getApplication())
        // A new repository on every read, so each check shows what was stored, not what one
        // instance holds in memory.
        fun ids() = LiveHistoryRepository(RuntimeEnvironment.getApplication())
            .getRecentlyWatched().map { it.stream_id }

        listOf(1, 2, 3, 2).forEach { history.add(LiveChannel(stream_id = it, epg_channel_id = "e$it")) }
        // Adding 2 again moves it to the front instead of listing it twice.
        assertEquals(listOf(2, 3, 1), ids())
        assertEquals("e2", history.getRecentlyWatched().first().epg_channel_id)

        history.removeLocal(3)
        assertEquals(listOf(2, 1), ids())

        (10 until 10 + LiveHistoryRepository.MAX).forEach { history.add(LiveChannel(stream_id = it)) }
        // MAX further adds cap the list at MAX entries, and the oldest are dropped.
        assertEquals(LiveHistoryRepository.MAX, ids().size)

        history.clearLocal()
        assertEquals(emptyList<Int>(), ids())
    }
}
