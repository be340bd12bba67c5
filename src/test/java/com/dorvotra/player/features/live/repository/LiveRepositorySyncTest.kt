package com.dorvotra.player.features.live.repository

import com.dorvotra.player.PanelStub
import com.dorvotra.player.common.models.LoginCredentials
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.sync.SyncManager
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Syncing the panel stand-in's library into the database. */
@RunWith(RobolectricTestRunner::class)
class LiveRepositorySyncTest {
    private val panel = PanelStub()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        panel.close()
        PanelStub.resetDatabase()
    }

    /** Runs syncAllData and returns what the callback heard: "p<percent>", then "ok" or "error: …". */
    private fun sync(server: String, password: String = "demo123"): List<String> {
        val events = mutableListOf<String>()
        LiveRepository(app).syncAllData(server, "demo", password, object : SyncCallback {
            override fun onSuccess() { events += "ok" }
            override fun onError(message: String) { events += "error: $message" }
            override fun onProgress(percent: Int) { events += "p$percent" }
        })
        PanelStub.idleUntil { events.any { !it.startsWith("p") } }
        return events
    }

    @Test
    fun fullSyncFillsCategoriesChannelsAndGuideWithRisingProgress() {
        val events = sync(panel.url)
        assertEquals("ok", events.last())
        val percents = events.dropLast(1).map { it.removePrefix("p").toInt() }
        assertTrue(percents.size > 3)
        assertEquals(percents.sorted().distinct(), percents)
        assertEquals(100, percents.last())

        val db = DatabaseProvider.get(app)
        val now = System.currentTimeMillis()
        runBlocking {
            assertEquals(listOf("News", "Sports", "Movies"), db.categoryDao().getByType("LIVE").map { it.name })
            val channels = db.channelDao().getAll()
            assertEquals(listOf(101, 102, 201, 301), channels.map { it.streamId })
            val ids = channels.mapNotNull { it.epgChannelId }
            assertEquals(4, db.epgDao().getNowByEpgChannelIds(ids, now).size)
            assertEquals(20, db.epgDao().getByEpgChannelIds(ids, now - 3 * 3_600_000, now + 5 * 3_600_000).size)
            assertEquals("World Report", db.epgDao().getNowByEpgChannelId("news.stand.in", now)?.title)
        }
    }

    @Test
    fun secondSyncStartedWhileOneRunsJoinsIt() = runBlocking {
        val manager = SyncManager(app, LoginCredentials(panel.url, "demo", "demo123"))
        val channels = listOf(async { manager.syncLiveChannelsAll() }, async { manager.syncLiveChannelsAll() })
        val guides = listOf(async { manager.syncFullEpg() }, async { manager.syncFullEpg() })
        assertSame(channels[0].await(), channels[1].await())
        assertSame(guides[0].await(), guides[1].await())
        assertEquals(4, channels[0].await().count)
        assertEquals(20, guides[0].await().count)
    }

    @Test
    fun unreachablePanelOrRefusedLoginReachesOnError() {
        val closed = "http://${PanelStub.host()}:${PanelStub.freePort()}/"
        assertTrue(sync(closed).last().startsWith("error: "))
        assertEquals("error: HTTP 401 Unauthorized", sync(panel.url, password = "wrong").last())
    }
}
