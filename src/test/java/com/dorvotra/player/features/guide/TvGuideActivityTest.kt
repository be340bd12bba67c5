package com.dorvotra.player.features.guide

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.core.preferences.PreferenceManager
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The TV guide over the library in Room and the maker's-server stand-in ("catchup"). */
@RunWith(RobolectricTestRunner::class)
class TvGuideActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 builds a new test instance for each test, so the database is fetched again after
     * every reset.
     */
    private val db = DatabaseProvider.get(app)
    /**
     * Read once, so every guide time below is measured from the same instant.
     */
    private val now = System.currentTimeMillis()
    private val min = 60_000L

    /**
     * News (101, 102), Sports (201, locked) and Movies (301, switched off); one guide programme per
     * channel but Weather. World Report began 40 minutes ago, before the guide's half-hour window.
     */
    @Before
    fun library() {
        runBlocking {
            db.categoryDao().upsertAll(listOf("1" to "NEWS", "2" to "Sports", "3" to "Movies").mapIndexed { i, (id, name) -> CategoryEntity(id, i + 1, name, type = "LIVE") })
            db.channelDao().upsertAll(listOf(
                ChannelEntity(101, "UK: Stand-in News", "1", epgChannelId = "news", num = 1),
                ChannelEntity(102, "Stand-in Weather", "1", epgChannelId = "weather", num = 2),
                ChannelEntity(201, "Stand-in Sports", "2", epgChannelId = "sports", num = 3),
                ChannelEntity(301, "Stand-in Cinema", "3", epgChannelId = "cinema", num = 4)))
            // Yesterday and Tomorrow lie outside the window. World Report began before the window
            // but runs into it, so it still shows.
            db.epgDao().upsertAll(listOf(
                EpgEntity(epgChannelId = "news", title = "World Report", startTimestamp = now - 40 * min, stopTimestamp = now + 30 * min),
                EpgEntity(epgChannelId = "news", title = "Yesterday", startTimestamp = now - 24 * 60 * min, stopTimestamp = now - 23 * 60 * min),
                EpgEntity(epgChannelId = "news", title = "Tomorrow", startTimestamp = now + 24 * 60 * min, stopTimestamp = now + 25 * 60 * min),
                EpgEntity(epgChannelId = "sports", title = "Match Day", startTimestamp = now, stopTimestamp = now + 60 * min),
                EpgEntity(epgChannelId = "cinema", title = "Feature Film", startTimestamp = now, stopTimestamp = now + 90 * min)))
        }
        FirebaseApp.initializeApp(app)
        ParentalLock.set(app, true, setOf("2"))
        // Category "3" is switched off, so Cinema gets neither a row nor a chip.
        PreferenceManager(app).disabledLiveCategoryIds = setOf("3")
        // By default the catch-up call fails. Only a test that opens a MakerStub gets answers.
        noServer()
    }

    @After
    fun reset() {
        // Clears the address so later tests do not inherit a closed port.
        System.clearProperty(MakerStub.PROPERTY)
        PanelStub.resetDatabase()
    }

    /** The maker's server is a closed port: its calls fail. */
    private fun noServer() = System.setProperty(MakerStub.PROPERTY, "http://${PanelStub.host()}:${PanelStub.freePort()}/")

    /**
     * Returns only once rows exist and the first one is laid out.
     */
    private fun open() = Robolectric.buildActivity(TvGuideActivity::class.java).setup().get().also { g ->
        PanelStub.idleUntil { g.rows.isNotEmpty() && g.rv.findViewHolderForAdapterPosition(0) != null }
    }

    private fun TvGuideActivity.chips() = (0 until chipRow.childCount).map { chipRow.getChildAt(it).tag }

    /**
     * The first cell is the channel and the rest are its programmes.
     */
    private fun TvGuideActivity.cells(row: Int) =
        (rv.findViewHolderForAdapterPosition(row)!!.itemView as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }

    @Test
    fun listsVisibleCategoriesWithTheWindowsProgrammesAndSaysWhenACategoryIsEmpty() {
        runBlocking { db.favoritesDao().insert(FavoriteEntity("LIVE_CHANNEL", "201")) }
        val guide = open()
        // 201 is locked and 301 is in a category that is switched off.
        assertEquals(listOf(101, 102), guide.rows.map { it.ch.streamId })
        assertEquals(listOf(listOf("World Report"), emptyList()), guide.rows.map { r -> r.progs.map { it.title } })
        // The favourites chip appears because a favourite exists, even though its channel is
        // hidden. Locked "2" and disabled "3" get no chip.
        assertEquals(listOf("chip:all", "chip:fav", "chip:1"), guide.chips())
        // The stored name is "NEWS", but the chip reads "News".
        assertEquals("News", (guide.chipRow.findViewWithTag<TextView>("chip:1")).text.toString())
        assertEquals("1  Stand-in News", guide.cells(0)[0].text.toString())
        assertEquals("No information", guide.cells(1)[1].text.toString())
        assertEquals("World Report", guide.heroTitle.text.toString())

        // The only favourite is in the locked category, so Favourites holds no channel.
        guide.chipRow.findViewWithTag<View>("chip:fav").performClick()
        PanelStub.idleUntil { guide.rows.isEmpty() }
        assertEquals(View.VISIBLE, guide.status.visibility)
        assertEquals("No channels here yet.", guide.status.text.toString())
    }

    @Test
    fun favouritingFromTheGuideAddsTheFavouritesChip() {
        val guide = open()
        // With no favourites there is no favourites chip.
        assertEquals(listOf("chip:all", "chip:1"), guide.chips())
        // Clicking a programme cell opens a menu whose first item favourites that channel.
        guide.cells(0)[1].performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(null, 0, 0)
        PanelStub.idleUntil { guide.chipRow.findViewWithTag<View>("chip:fav") != null }
        assertEquals(setOf(101), guide.favIds)
        // Favourite keys take the form type:id.
        assertEquals(listOf("LIVE_CHANNEL:101"), runBlocking { db.favoritesDao().getAll().map { it.key } })
    }

    @Test
    fun catchupMarksFollowTheServerAndAFailedAnswerLeavesThemUnknown() {
        MakerStub().use {
            val guide = open()
            PanelStub.idleUntil { guide.recordable != null }
            // The set follows the server's answer. It includes 301 even though its category is
            // off, and leaves out 102.
            assertEquals(setOf(101, 301), guide.recordable)
            // A channel that can record gets the mark before its number.
            PanelStub.idleUntil { guide.cells(0)[0].text.startsWith("\u21BA ") }
            assertEquals("2  Stand-in Weather", guide.cells(1)[0].text.toString())
        }
        // MakerStub has closed, so the address is pointed back at a closed port.
        noServer()
        val guide = open()
        // Set beforehand so that null shows a failed answer clears the value rather than leaving
        // the old one.
        guide.recordable = setOf(101)
        runBlocking { loadCatchup(guide) }
        assertNull(guide.recordable)
    }
}
