package com.dorvotra.player.features.player

import android.app.Activity
import android.view.View
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.repository.LiveHistoryRepository
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.discover.ChannelLauncher
import com.dorvotra.player.features.player.manager.PlayerManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Playing a channel from a list, over the panel stand-in (which serves no streams). */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val panel = PanelStub()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        panel.close()
        PanelStub.resetDatabase()
    }

    @Test
    fun playOpensThePlayerOnTheChosenChannelAndRecordsIt() {
        // The stored username and password become part of the stream URL checked below.
        PreferenceManager(app).saveLogin(panel.url, "demo", "demo123")
        val now = System.currentTimeMillis()
        runBlocking {
            // "Match" runs from 60 s ago to 60 s ahead, so it is now on; "Replay" follows it. Both
            // are tied to "two.uk", which is only channel 2.
            DatabaseProvider.get(app).epgDao().upsertAll(listOf(
                EpgEntity(epgChannelId = "two.uk", title = "Match", startTimestamp = now - 60_000, stopTimestamp = now + 60_000),
                EpgEntity(epgChannelId = "two.uk", title = "Replay", startTimestamp = now + 60_000, stopTimestamp = now + 120_000)))
        }
        val list = listOf(ChannelEntity(1, "One", "c1"), ChannelEntity(2, "Two", "c1", epgChannelId = "two.uk"), ChannelEntity(3, "Three", "c1"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // list[1] is "Two". The list sets the channel-up/down order, so next after Two is Three.
        ChannelLauncher.play(from, list, list[1])
        // The history is written when play is called, before the player activity starts.
        assertEquals(listOf(2), LiveHistoryRepository(app).getRecentlyWatched().map { it.stream_id })

        val intent = shadowOf(from).nextStartedActivity
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // The now/next titles are filled asynchronously from the EPG.
        PanelStub.idleUntil { player.binding.txtNowTitle.text.isNotEmpty() }
        assertEquals("Two", player.binding.txtChannelTitle.text.toString())
        assertEquals(2, PlayerManager.currentStreamId)
        // The URL takes the form server + "live/<user>/<password>/<stream id>.ts".
        assertEquals("${panel.url}live/demo/demo123/2.ts", player.url)
        assertEquals("Match" to "Replay", player.binding.txtNowTitle.text.toString() to player.binding.txtNextTitle.text.toString())
        // The panel stand-in answers 404 for the stream.
        PanelStub.idleUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); player.binding.txtPlayerError.visibility == View.VISIBLE }

        // Channel change works even after the stream has failed, and takes effect without idling.
        player.binding.btnNext.performClick()
        assertEquals("Three", player.binding.txtChannelTitle.text.toString())
        assertEquals(3, PlayerManager.currentStreamId)
    }
}
