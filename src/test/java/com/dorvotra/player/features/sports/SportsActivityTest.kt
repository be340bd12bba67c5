package com.dorvotra.player.features.sports

import android.app.AlarmManager
import android.view.View
import android.widget.Button
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.features.discover.TeamAlerts
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The sports scores screen over the maker's-server stand-in (maker/scores.json). */
@RunWith(RobolectricTestRunner::class)
class SportsActivityTest {
    private val maker = MakerStub()

    @After
    fun stop() {
        maker.close()
        PanelStub.resetDatabase()
    }

    /**
     * Waits until the first load has produced rows.
     */
    private fun open() = Robolectric.buildActivity(SportsActivity::class.java).setup().get()
        .also { s -> PanelStub.idleUntil { s.rows.isNotEmpty() } }

    /** Headings as "# name", cards by id. */
    private fun SportsActivity.listed() = rows.map { (league, g) -> g?.optString("id") ?: "# $league" }

    private fun SportsActivity.card(id: String): View {
        val at = rows.indexOfFirst { it.second?.optString("id") == id }
        // RecyclerView lays out rows lazily, so this waits until the row at this position has a
        // view.
        PanelStub.idleUntil { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /**
     * Runs the main looper with its clock moved on by n ms, which fires the timers that are due.
     */
    private fun ms(n: Long) = ShadowLooper.idleMainLooper(n, TimeUnit.MILLISECONDS)

    @Test
    fun cardsComeInLeagueOrderWithLiveGamesFirst() {
        val sports = open()
        // g1 on now, g3 later, g2 ended; the event e1 under its own league
        assertEquals(listOf("# Stand-in League", "g1", "g3", "g2", "# Formula Stand-in", "e1"), sports.listed())
        // The hero starts on the first card, the live g1.
        assertEquals("Harbour City vs Northfield", sports.heroTitle.text.toString())
        sports.card("g1").performClick()
        PanelStub.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Harbour City vs Northfield", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)   // its game centre

        // home is set to the id, so each card's title is distinct.
        fun row(id: String, league: String, state: String, start: Long, end: Long = 0) =
            JSONObject().put("id", id).put("league", league).put("home", id).put("away", "x").put("state", state).put("start", start).put("end", end)
        // B (order 1) comes before A (order 2). "z" has no entry here, so it goes last under its
        // bare code.
        sports.meta = mapOf("b" to JSONObject().put("code", "b").put("name", "B").put("order", 1),
            "a" to JSONObject().put("code", "a").put("name", "A").put("order", 2))
        // Events are cleared, so only these games are drawn.
        sports.events = emptyList()
        sports.games = listOf(row("nometa", "z", "pre", 5), row("a1", "a", "pre", 9), row("b-old", "b", "post", 1, 3),
            row("b-new", "b", "post", 2, 0), row("b-live2", "b", "in", 7), row("b-soon", "b", "pre", 4), row("b-live1", "b", "in", 6))
        sports.render(reset = false)
        // leagues by "order" (none last); live by start, then coming, then ended newest (an end of 0 falls back to start)
        assertEquals(listOf("# B", "b-live1", "b-live2", "b-soon", "b-old", "b-new", "# A", "a1", "# z", "nometa"), sports.listed())
    }

    @Test
    fun followingATeamFromTheGameDialogSetsTheAlarmForItsNextGame() {
        val sports = open()
        sports.card("g1").performClick()
        PanelStub.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val found = ArrayList<View>()
        // findViewsWithText finds the button by its label.
        ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.findViewsWithText(found, "Follow Northfield", View.FIND_VIEWS_WITH_TEXT)
        val follow = found.single() as Button
        follow.performClick()
        assertEquals("Unfollow Northfield", follow.text.toString())
        // The alarm is read after this reload, against g3's start as that load gives it.
        runBlocking { sports.loadScores(quiet = true) }
        val g3 = sports.games.first { it.optString("id") == "g3" } // Northfield's next game; g1 has begun
        val alarm = shadowOf(sports.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertEquals(g3.getLong("start") - TeamAlerts.LEAD_MS, alarm!!.triggerAtTime)
    }

    @Test
    fun aFailedLoadWithNoGamesShowsTheStatusAndAFailedQuietRefreshKeepsTheCards() {
        val sports = open()
        val before = sports.rows
        // Moving the clock on by REFRESH_MS fires the timer's quiet refresh.
        ms(SportsActivity.REFRESH_MS)   // the timer's quiet refresh re-renders
        // A refresh always builds a new rows list, so the wait checks identity, not content.
        PanelStub.idleUntil { sports.rows !== before }
        assertEquals(before.map { it.second?.optString("id") }, sports.rows.map { it.second?.optString("id") })

        // A free port has nothing listening on it, so the load fails.
        System.setProperty(MakerStub.PROPERTY, "http://${PanelStub.host()}:${PanelStub.freePort()}/")   // nobody answering
        val shown = sports.rows
        runBlocking { sports.loadScores(quiet = true) }
        // A failed quiet refresh keeps the same list instance: nothing is redrawn and no status is
        // shown.
        assertSame(shown, sports.rows)
        assertEquals(View.GONE, sports.status.visibility)

        // The property still points at the dead port, so this new screen never gets any games.
        val empty = Robolectric.buildActivity(SportsActivity::class.java).setup().get()
        PanelStub.idleUntil { empty.status.visibility == View.VISIBLE }
        assertEquals("Scores could not be loaded.", empty.status.text.lines().first())
        // After a failure, the spinner is hidden along with the status being shown.
        assertEquals(View.GONE, empty.busy.visibility)
    }

    @Test
    fun aQuietRefreshKeepsTheFocusedCardAndAVisibleLoadGoesBackToTheFirst() {
        val sports = open()
        val ended = sports.card("g2")
        ended.requestFocus()
        // Lets the focus change and the hero's delay run their course before reloading.
        ms(200)
        runBlocking { sports.loadScores(quiet = true) }
        ms(200)
        // After a quiet reload, focus is back on g2 and the hero stays g2's game.
        assertEquals("g2", sports.rows[sports.list.getChildAdapterPosition(sports.list.focusedChild)].second!!.optString("id"))
        assertEquals("Eastvale vs Harbour City", sports.heroTitle.text.toString())
        runBlocking { sports.loadScores(quiet = false) }
        // A visible load goes back to the first card, g1.
        assertEquals("Harbour City vs Northfield", sports.heroTitle.text.toString())
    }

    @Test
    fun pressingTwoCardsQuicklyShowsOnlyTheLastHero() {
        val sports = open()
        val soon = sports.card("g3")
        val ended = sports.card("g2")
        // Calls the listener directly, so only the hero timer runs and focus itself never moves.
        soon.onFocusChangeListener.onFocusChange(soon, true)
        ms(100)
        ended.onFocusChangeListener.onFocusChange(ended, true)
        ms(100)   // past the first card's 180 ms: still the first hero
        assertEquals("Harbour City vs Northfield", sports.heroTitle.text.toString())
        ms(100)
        assertEquals("Eastvale vs Harbour City", sports.heroTitle.text.toString())
    }
}
