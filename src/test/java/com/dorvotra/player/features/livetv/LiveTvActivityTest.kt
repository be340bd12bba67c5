package com.dorvotra.player.features.livetv

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.core.preferences.PreferenceManager
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Live TV browser, opened as the home screen opens it, on a TV-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class LiveTvActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseProvider.get(app)
    private val now = System.currentTimeMillis()

    private lateinit var maker: MakerStub

    /** The maker's-server stand-in answers the hero's art lookups. */
    @Before
    fun start() {
        FirebaseApp.initializeApp(app)
        maker = MakerStub()
    }

    @After
    fun reset() {
        maker.close()
        PanelStub.resetDatabase()
    }

    /** News (1) with two channels and a guide for one; Late Night (2), which a test locks. */
    private fun seed() = runBlocking {
        db.categoryDao().upsertAll(listOf(CategoryEntity("1", 0, "NEWS", type = "LIVE"), CategoryEntity("2", 1, "late night", type = "LIVE")))
        db.channelDao().upsertAll(listOf(ChannelEntity(101, "UK: BBC News", "1", epgChannelId = "bbc", num = 1),
            ChannelEntity(102, "Sky News", "1", num = 2), ChannelEntity(201, "Night Owl", "2", num = 3)))
        db.epgDao().upsertAll(listOf(EpgEntity(epgChannelId = "bbc", title = "World Report", startTimestamp = now - 600_000, stopTimestamp = now + 600_000),
            EpgEntity(epgChannelId = "bbc", title = "Business Today", startTimestamp = now + 600_000, stopTimestamp = now + 1_800_000)))
    }

    private fun open(category: String?) = Robolectric.buildActivity(LiveTvActivity::class.java,
        Intent(app, LiveTvActivity::class.java).putExtra("category_id", category)).setup().get()

    private fun LiveTvActivity.lists() = (window.decorView as ViewGroup).all().filterIsInstance<RecyclerView>().toList()
    private fun ViewGroup.all(): Sequence<View> = children.flatMap { sequenceOf(it) + ((it as? ViewGroup)?.all() ?: emptySequence()) }

    /** The channel rows on screen, each as its texts joined by " | ". */
    private fun LiveTvActivity.rows() = lists()[1].children.map { (it as ViewGroup).children.joinToString(" | ") { t -> (t as TextView).text } }.toList()
    private fun LiveTvActivity.railItem(id: String) = lists()[0].findViewWithTag<View>("cat:$id")!!

    /** Long-presses row and picks label in the options popup. */
    private fun pick(row: View, label: String) {
        row.performLongClick()
        val pop = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        pop.children.first { (it as TextView).text.toString() == label }.performClick()
    }

    private fun waitFor(done: () -> Boolean) = PanelStub.idleUntil(done = done)

    @Test
    fun categoryListsItsChannelsWithNowAndNextAndLockedOnesStayClosed() {
        seed()
        ParentalLock.set(app, true, setOf("2"))
        val tv = open("1")
        waitFor { tv.rows() == listOf("1  BBC News | Now: World Report | Next: Business Today", "2  Sky News | Now: - | Next: -") }
        assertEquals("\uD83D\uDD12 Late Night  1", (tv.railItem("2") as ViewGroup).children.joinToString { (it as TextView).text })

        tv.railItem("2").performClick()
        waitFor { true } // runs what the click posted
        assertEquals("1", tv.catKey)
        val asked = open("2") // a locked category asked for by the intent opens the first open one
        waitFor { asked.rows().size == 2 }
        assertEquals("1", asked.catKey)
    }

    @Test
    fun favouritingAChannelAddsItToFavAndUnfavouritingRemovesIt() {
        seed()
        val tv = open("1")
        waitFor { tv.rows().size == 2 }
        pick(tv.lists()[1].getChildAt(0), "Add to Favorites")
        waitFor { 101 in tv.favChannelIds && tv.lifecycleScope.coroutineContext.job.children.none() } // the reload after it is done
        tv.railItem("fav").performClick()
        waitFor { tv.catKey == "fav" && tv.rows().size == 1 }
        assertTrue(tv.rows()[0].startsWith("1  BBC News"))

        pick(tv.lists()[1].getChildAt(0), "Remove from Favorites")
        waitFor { tv.rows().isEmpty() && tv.favChannelIds.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { db.favoritesDao().getAll() })
    }

    @Test
    fun emptyLibraryStartsTheFirstSyncAndListsTheChannelsAfter() {
        PanelStub().use { panel ->
            PreferenceManager(app).saveLogin(panel.url, "demo", "demo123")
            val tv = open(null)
            waitFor { tv.rows().firstOrNull()?.contains("Now: World Report") == true }
            assertEquals(listOf("1  Stand-in News", "2  Stand-in Weather"), tv.rows().map { it.substringBefore(" |") })
            assertTrue(PreferenceManager(app).lastSyncTime > 0)
        }
    }

    @Test
    fun artAnswersReachWaitingTitlesAndFailedOrLimitedAnswersDropThem() {
        seed()
        val tv = open("1") // focus lands on BBC News, and the hero asks for the art of what is on
        waitFor { tv.artDone.containsKey("World Report") }
        assertTrue(tv.artDone["World Report"]!!.getString("backdrop").endsWith("/art/w1280/world-report.png"))

        val heard = mutableListOf<String>()
        fun wait(vararg titles: String) = titles.forEach { t -> tv.artWait[t] = mutableListOf({ a: JSONObject -> heard += "$t ${a.has("logo")}" }) }
        wait("Match Day", "Unknown Show")
        runBlocking { tv.flushArt(listOf("Match Day", "Unknown Show")) }
        assertEquals(listOf("Match Day true"), heard)
        assertTrue(tv.artDone.containsKey("Unknown Show") && tv.artDone["Unknown Show"] == null)

        wait("Feature Film") // more titles than the server answers at once: "limited"
        runBlocking { tv.flushArt(listOf("Feature Film") + (1..60).map { "t$it" }) }
        System.setProperty(MakerStub.PROPERTY, "http://${PanelStub.host()}:${PanelStub.freePort()}/")
        wait("Storm Watch") // no server there
        runBlocking { tv.flushArt(listOf("Storm Watch")) }
        assertEquals(listOf("Match Day true"), heard)
        assertTrue(tv.artWait.isEmpty())
        assertFalse(tv.artDone.containsKey("Feature Film") || tv.artDone.containsKey("Storm Watch"))
    }
}
