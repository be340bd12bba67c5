package com.dorvotra.player.features.catchup

import android.widget.TextView
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Catch-up over the library in Room and the maker's-server stand-in ("catchup": 101, 301). */
@RunWith(RobolectricTestRunner::class)
class CatchupActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val maker = MakerStub()

    @After
    fun stop() {
        maker.close()
        PanelStub.resetDatabase()
    }

    @Test
    fun endedShowsOfCatchupChannelsComeNewestFirst() {
        // The real clock is used, and programme times are minutes relative to it.
        val now = System.currentTimeMillis()
        val min = 60_000L
        fun prog(ch: String, title: String, start: Long, end: Long) =
            EpgEntity(epgChannelId = ch, title = title, startTimestamp = now + start * min, stopTimestamp = now + end * min)
        runBlocking {
            val db = DatabaseProvider.get(app)
            db.categoryDao().upsertAll(listOf(CategoryEntity("3", 1, "MOVIES", type = "LIVE"), CategoryEntity("1", 2, "News", type = "LIVE")))
            db.channelDao().upsertAll(listOf(ChannelEntity(101, "News", "1", epgChannelId = "news"),
                ChannelEntity(102, "Weather", "1", epgChannelId = "weather"), ChannelEntity(301, "Cinema", "3", epgChannelId = "cinema")))
            // "Evening News" is still on air and is left out.
            db.epgDao().upsertAll(listOf(prog("news", "Morning Headlines", -180, -120), prog("news", "World Report", -60, -30),
                prog("news", "Evening News", -10, 20), prog("weather", "Forecast", -20, -5), prog("cinema", "Feature Film", -300, -10)))
        }
        val catchup = Robolectric.buildActivity(CatchupActivity::class.java).setup().get()
        PanelStub.idleUntil { catchup.listed.isNotEmpty() }
        // Sorted by stop time, latest first: -10, -30, -120 minutes, even though "Feature Film"
        // started earliest.
        assertEquals(listOf("Feature Film", "World Report", "Morning Headlines"), catchup.listed.map { it.p.title })
        // The hero is the first listed show.
        assertEquals("Feature Film", catchup.heroShow?.p?.title)
        val chips = (0 until catchup.chipRow.childCount).map { (catchup.chipRow.getChildAt(it) as TextView).text.toString() }
        // The category chips are in category order, with "MOVIES" shown as "Movies".
        assertEquals(listOf("Newest first", "All", "Movies", "News"), chips)

        catchup.chipRow.getChildAt(0).performClick()
        // After one click the order follows start time, earliest first: -300, -180, -60 minutes.
        assertEquals(listOf("Feature Film", "Morning Headlines", "World Report"), catchup.listed.map { it.p.title })

        // Choosing a show plays its channel from the programme's start, for its length.
        PanelStub.idleUntil { catchup.list.findViewHolderForAdapterPosition(0) != null }
        catchup.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(catchup).nextStartedActivity.component?.className)
        // The timeshift URL carries the duration in minutes (290, from -300 to -10), the
        // programme's start and stream 301.
        assertTrue(PlayerState.currentChannel()!!.direct_source!!.matches(Regex(".*/timeshift/[^/]*/[^/]*/290/[0-9-]+:[0-9-]+/301\\.ts")))
    }
}
