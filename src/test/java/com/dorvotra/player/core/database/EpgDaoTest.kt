package com.dorvotra.player.core.database

import androidx.room.Room
import com.dorvotra.player.core.database.dao.EpgDao
import com.dorvotra.player.core.database.entity.EpgEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EpgDaoTest {
    /**
     * Each test instance gets its own in-memory database, which is closed after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.epgDao()
    /**
     * A fixed clock keeps the boundary cases exact.
     */
    private val now = 1_000_000L

    @After
    fun close() = db.close()

    private fun prog(ch: String, title: String, start: Long, stop: Long) =
        EpgEntity(epgChannelId = ch, title = title, startTimestamp = start, stopTimestamp = stop)

    @Test
    fun nowAndNextAtTheirBoundaries() = runBlocking {
        // Start is inclusive and stop exclusive. At now, "Ends now" (stop == now) is over and
        // "Starts now" is current.
        dao.upsertAll(listOf(
            prog("a", "Ends now", now - 100, now),
            prog("a", "Starts now", now, now + 100),
            prog("a", "Later", now + 100, now + 200),
            prog("b", "Ended", now - 200, now - 100),
            prog("b", "Tomorrow", now + 5_000, now + 6_000)
        ))
        assertEquals("Starts now", dao.getNowByEpgChannelId("a", now)?.title)
        // Next is the first programme starting after now, so the one starting exactly at now
        // counts as current, not next.
        assertEquals("Later", dao.getNextByEpgChannelId("a", now)?.title)
        assertNull(dao.getNowByEpgChannelId("b", now))
        assertEquals("Tomorrow", dao.getNextByEpgChannelId("b", now)?.title)
        // At now + 5000 "Tomorrow" has begun, and b has nothing after it.
        assertNull(dao.getNextByEpgChannelId("b", now + 5_000))
        // The multi-id query leaves out b, which has nothing airing at now.
        assertEquals(listOf("Starts now"), dao.getNowByEpgChannelIds(listOf("a", "b"), now).map { it.title })
    }

    @Test
    fun chunkedQueriesFindEveryIdPastTheChunkSize() = runBlocking {
        // Two full chunks plus 5 ids, so the last chunk is partial and every boundary between
        // chunks is crossed.
        val ids = (0 until EpgDao.CHUNK * 2 + 5).map { "ch$it" }
        dao.upsertAll(ids.map { prog(it, it, now - 10, now + 10) } + prog("ch0", "Later", now + 10, now + 20))
        assertEquals(ids.size, dao.getNowByEpgChannelIdsChunked(ids, now).map { it.epgChannelId }.distinct().size)
        // Both start bounds are inclusive. ch0's "Later" starts exactly at now + 10 and is
        // counted, giving one more than the number of ids.
        assertEquals(ids.size + 1, dao.getByEpgChannelIdsChunked(ids, startMin = now - 10, startMax = now + 10).size)
        // Ending the range at now + 9 leaves out "Later".
        assertEquals(ids.size, dao.getByEpgChannelIdsChunked(ids, now - 10, now + 9).size)
    }

    @Test
    fun titleSearchOverEndedAndWindowedProgrammes() = runBlocking {
        dao.upsertAll(listOf(
            prog("a", "Match of the Day", now - 300, now - 200),
            prog("a", "Old match", now - 9_000, now - 8_000),
            prog("a", "Live match", now - 50, now + 50),
            prog("a", "Next match", now + 400, now + 500),
            prog("a", "Far match", now + 9_000, now + 9_500),
            prog("a", "News", now + 100, now + 200)
        ))
        // The search ignores case. It returns only programmes that stopped inside the range, so
        // "Old match" (stopped at now - 8000) and anything still running are left out.
        assertEquals(listOf("Match of the Day"), dao.searchProgramsEnded("MATCH", now - 1_000, now).map { it.title })
        // Results are in start order. "Live match" started before now but is still on, so it
        // counts. "Far match" starts after now + 1000 and does not.
        assertEquals(listOf("Live match", "Next match"), dao.searchProgramsInWindow("match", now, now + 1_000).map { it.title })
        // Returns how many rows went: the two programmes whose stop is at or before now.
        assertEquals(2, dao.deleteEnded(now))
    }
}
