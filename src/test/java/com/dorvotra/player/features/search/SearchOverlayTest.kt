package com.dorvotra.player.features.search

import android.app.AlarmManager
import android.app.NotificationManager
import android.widget.Button
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.room.Room
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.AppDatabase
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState
import com.dorvotra.player.features.reminders.Reminders
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The search overlay over the maker's-server stand-in ("popular", "scores"). */
@RunWith(RobolectricTestRunner::class)
class SearchOverlayTest {
    private val maker = MakerStub()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The overlay gets this in-memory database. The reminder test uses DatabaseProvider instead,
     * since Reminders is given only the app.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val act = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Read once per test; every EPG time below is an offset from it.
     */
    private val now = System.currentTimeMillis()

    @After
    fun stop() {
        maker.close()
        db.close()
        PanelStub.resetDatabase()
    }

    /** Runs the main looper, its clock moving on (the query waits 220 ms), until done() holds. */
    private fun settle(done: () -> Boolean) = PanelStub.idleUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /** Opens the overlay on these channels and programmes, once its first results are drawn. */
    private fun open(channels: List<ChannelEntity>, programmes: List<EpgEntity> = emptyList()): SearchOverlay {
        runBlocking {
            db.channelDao().upsertAll(channels)
            db.epgDao().upsertAll(programmes)
        }
        // Waits for the trending, sports and hit lists, so a search starts from a fully loaded
        // overlay.
        return SearchOverlay(act, db).apply { show(); settle { trending.isNotEmpty() && sports.isNotEmpty() && hits.isNotEmpty() } }
    }

    /**
     * first throws if no on-screen key carries this label.
     */
    private fun SearchOverlay.press(label: String) =
        keys(window!!.decorView).first { it.text.toString() == label }.performClick()

    private fun keys(v: View): List<Button> = when (v) {
        is Button -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { keys(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows under the heading title, up to the next heading. */
    private fun SearchOverlay.section(title: String) =
        hits.dropWhile { it.title != title }.drop(1).takeWhile { it.action != null }

    private fun SearchOverlay.search(q: String) {
        setQuery(q)
        // Done once the first row is no longer an empty-query heading, meaning results have
        // replaced them.
        settle { hits.firstOrNull()?.title != "Trending now" && hits.firstOrNull()?.title != "Recent searches" }
    }

    @Test
    fun typingANameRanksPrefixMatchesFirstAndCapsAt25() {
        // There are 33 channels and 32 of them contain "sport". 21 names start with it once "UK: "
        // is dropped: Sportsnet 1-20 and "Sport". Only the first 25 matches are listed.
        val channels = (1..20).map { ChannelEntity(it, "Sportsnet $it") } + (21..30).map { ChannelEntity(it, "Eurosport $it") } +
            ChannelEntity(31, "UK: Sport") + ChannelEntity(32, "News") + ChannelEntity(201, "Stand-in Sports")
        val overlay = open(channels)
        "sport".forEach { overlay.press(it.toString()) }
        settle { overlay.hits.firstOrNull()?.title == "Channels" }
        val found = overlay.section("Channels").map { it.title }
        assertEquals(25, found.size)
        assertEquals("Sport", found[0])                                   // "UK: " dropped, then the shortest
        assertTrue(found.take(21).all { it.startsWith("Sport") })
        assertTrue(found.drop(21).none { it.startsWith("Sport") })

        // Row 0 is "UK: Sport", id 31. Its action closes the overlay and starts the player on it.
        overlay.section("Channels")[0].action!!()
        assertFalse(overlay.isShowing)
        assertEquals(PlayerActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertEquals(31, PlayerState.currentChannel()!!.stream_id)
    }

    @Test
    fun aProgrammeLaterOffersAReminderThatTogglesOffAndAnEndedOneOffersCatchUp() {
        // This id is in mixed case while the programmes use lower case, so EPG matching ignores
        // case.
        val ch = ChannelEntity(201, "Stand-in Sports", epgChannelId = "Sports.Stand.In")
        // Starts an hour from now, so it is listed under "Coming up".
        val start = now + 3_600_000
        val overlay = open(listOf(ch), listOf(
            EpgEntity(epgChannelId = "sports.stand.in", title = "Match Day", startTimestamp = start, stopTimestamp = start + 3_600_000),
            EpgEntity(epgChannelId = "sports.stand.in", title = "Match Day [HD]", startTimestamp = now - 7_200_000, stopTimestamp = now - 3_600_000)))
        overlay.search("match")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val later = overlay.section("Coming up").single()
        assertEquals("Remind me", later.alt!!.first)
        later.alt!!.second()
        assertTrue(Reminders.isSet(app, 201, start))
        // The alarm is set LEAD_MS before the programme starts.
        assertEquals(start - Reminders.LEAD_MS, alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        // The row's label is redrawn asynchronously after the toggle.
        settle { overlay.section("Coming up").single().alt!!.first == "Reminder set" }
        overlay.section("Coming up").single().alt!!.second()
        assertFalse(Reminders.isSet(app, 201, start))
        // Toggling the reminder off also cancels its alarm.
        assertTrue(alarms.scheduledAlarms.isEmpty())

        val ended = overlay.section("Catch-up").single()
        assertEquals("Match Day", ended.title)
        ended.action!!()
        assertFalse(overlay.isShowing)
        assertEquals(PlayerActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Catch-up plays from a timeshift URL, not the live stream.
        assertTrue(PlayerState.currentChannel()!!.direct_source!!.contains("/timeshift/"))
    }

    @Test
    fun aReminderThatFiresNotifiesAndItsTapPlaysTheChannel() {
        runBlocking { DatabaseProvider.get(app).channelDao().upsertAll(listOf(ChannelEntity(201, "Stand-in Sports"))) }
        Reminders.toggle(app, 201, now + 60_000, "Match Day", "Stand-in Sports")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Fires the alarm by sending its PendingIntent directly.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        settle { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        // A reminder that has fired is no longer set.
        assertFalse(Reminders.isSet(app, 201, now + 60_000))
        val note = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Match Day", shadowOf(note).contentTitle)
        // Starts the activity the notification's tap would open, using its saved intent.
        val open = Robolectric.buildActivity(Reminders.Open::class.java, shadowOf(note.contentIntent).savedIntent).setup().get()
        settle { open.isFinishing }
        assertEquals(PlayerActivity::class.java.name, shadowOf(open).nextStartedActivity.component!!.className)
        assertEquals(201, PlayerState.currentChannel()!!.stream_id)
    }

    @Test
    fun anEmptyQueryShowsTrendingInServerOrderAndBackspaceKeepsItEmpty() {
        val overlay = open(listOf(ChannelEntity(101, "Stand-in News"), ChannelEntity(102, "Stand-in Weather"),
            ChannelEntity(201, "Stand-in Sports")))
        // Backspace on an empty query leaves it empty, and trending stays on show.
        overlay.press("Delete")
        assertEquals("", overlay.query)
        // maker/popular.json: 201 (57), 101 (31), 301 (not here), 102 (4)
        assertEquals(listOf("#1 Stand-in Sports", "#2 Stand-in News", "#3 Stand-in Weather"), overlay.section("Trending now").map { it.title })
        // The watching count comes from popular.json on the maker's side.
        assertEquals("57 watching", overlay.section("Trending now")[0].subtitle)
    }

    @Test
    fun aFailedScoresCallKeepsTheEarlierResults() {
        val overlay = open(listOf(ChannelEntity(201, "Stand-in Sports")))
        overlay.search("harbour")
        val games = overlay.section("Sports").map { it.title }
        assertEquals(listOf("Harbour City vs Northfield", "Eastvale vs Harbour City"), games)   // the one on now first
        maker.close()
        // Points at the closed MakerStub, so the scores call fails.
        System.setProperty(MakerStub.PROPERTY, maker.url)   // the stand-in's address, nobody answering
        // Called directly, so only this failed call can touch the rows.
        runBlocking { overlay.loadScores() }
        assertEquals(games, overlay.section("Sports").map { it.title })
    }
}
