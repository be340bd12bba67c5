package com.dorvotra.player.features.dashboard

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.dorvotra.player.core.database.repository.FavoritesOrder
import com.dorvotra.player.core.database.repository.LiveHistoryRepository
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.dashboard.home.HomeScreen
import com.dorvotra.player.features.dashboard.home.flushArt
import com.dorvotra.player.features.guide.TvGuideActivity
import com.dorvotra.player.features.live.activity.LiveCategoryActivity
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.livetv.LiveTvActivity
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
import java.util.concurrent.TimeUnit

/** The dashboard and its home rows, over both stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    private val maker = MakerStub()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the provider is asked again on every use rather than once when the test is
     * built.
     */
    private val db get() = DatabaseProvider.get(app)

    @After
    fun stop() {
        maker.close()
        // Runs after every test, so the rows seeded here do not reach the next test.
        PanelStub.resetDatabase()
    }

    /**
     * News (1): channels 1-25, of which 3 and 7 were watched; Late Night (2, locked): 201; Empty (3);
     * Movies (4): 401, 102, 301, 101; Kids (5) and Music (6): one channel each.
     */
    private fun seed() = runBlocking {
        // The ids are "1" to "6" and the positions 0 to 5 in list order. "NEWS" is "1" at position
        // 0, and "music" is "6" at position 5.
        db.categoryDao().upsertAll(listOf("NEWS", "late night", "empty", "movies", "kids", "music")
            .mapIndexed { i, n -> CategoryEntity("${i + 1}", i, n, type = "LIVE") })
        // The zero padding makes the name order match the id order. "Ch 02" sorts before "Ch 10",
        // where "Ch 2" would sort after it.
        db.channelDao().upsertAll((1..25).map { ChannelEntity(it, "Ch %02d".format(it), "1") } +
            listOf(201 to "2", 401 to "4", 102 to "4", 301 to "4", 101 to "4", 501 to "5", 601 to "6").map { (id, cat) -> ChannelEntity(id, "S$id", cat) })
        // addedAt is the list index, so 25 gets 0, 1 gets 24 and 201 gets 25. Ordering by time
        // added would run the row backwards, which is why the row test switches to NAME.
        db.favoritesDao().insertAll(((25 downTo 1) + 201).mapIndexed { i, id -> FavoriteEntity("LIVE_CHANNEL", "$id", addedAt = i.toLong()) })
        // 7 is added last, so it is the newest. 201 is in the locked category, so the recent row
        // shows 7 and then 3.
        listOf(3, 201, 7).forEach { LiveHistoryRepository(app).add(LiveChannel(stream_id = it, category_id = if (it == 201) "2" else "1")) }
        // This locks category "2", which holds only 201, so 201 must not appear in any row.
        ParentalLock.set(app, true, setOf("2"))
    }

    /**
     * A row's tag is its key, and the list keeps the rows' order on screen.
     */
    private fun HomeScreen.keys() = rows.children.map { it.tag as String }.toList()

    /** The stream ids of the cards in row key. */
    private fun HomeScreen.cards(key: String) = ((rows.findViewWithTag<ViewGroup>(key).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup)
        .children.mapNotNull { it.tag as? Int }.toList()

    @Test
    fun dashboardShowsTheAccountAndTheHomeRowsAndItsCardsOpenTheScreens() {
        seed()
        PanelStub().use { panel ->
            PreferenceManager(app).saveLogin(panel.url, "demo", "demo123")
            val dash = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            // The account status comes from the panel and the category rows load separately, so
            // the test waits for both.
            PanelStub.idleUntil { dash.binding.txtStatus.text == "Active" && "cat:4" in dash.home.keys() }
            assertEquals("demo", dash.binding.txtUserName.text.toString())
            assertEquals("Connections 0 / 2", dash.binding.txtConnections.text.toString())
            // Category 3 is in the plan but has no channels, so it gets no row. Kids and Music
            // come only with the next batch.
            assertEquals(listOf("fav", "recent", "trending", "sports", "cat:1", "cat:4"), dash.home.keys())
            dash.binding.cardFavorites.performClick()
            val next = shadowOf(dash).nextStartedActivity
            assertEquals(LiveTvActivity::class.java.name, next.component!!.className)
            // The favourites card opens live TV on the pseudo-category "fav".
            assertEquals("fav", next.getStringExtra("category_id"))
            mapOf(R.id.action_tv_guide to TvGuideActivity::class.java, R.id.action_live_categories to LiveCategoryActivity::class.java).forEach { (id, cls) ->
                dash.binding.rightNav.menu.performIdentifierAction(id, 0)
                // nextStartedActivity consumes the intent it returns, so each loop pass sees only
                // what its own menu item started.
                assertEquals(cls.name, shadowOf(dash).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun rowsKeepTheirOrderLeaveOutLockedChannelsAndEmptyCategoriesAndComeInBatches() {
        seed()
        FavoritesOrder.setMode(app, FavoritesOrder.NAME)
        // HomeScreen is built over a bare activity, so no panel or login is needed, and load()
        // runs to completion here.
        val home = HomeScreen(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), db)
        runBlocking { home.load() }
        assertEquals((1..20).toList(), home.cards("fav")) // by name, at most 20, without 201
        assertEquals(listOf(7, 3), home.cards("recent")) // newest first
        // 201 is left out even though it is trending, because its category is locked.
        assertEquals(listOf(101, 301, 102), home.cards("trending")) // the server's order
        // Watched News first, then by position; the first batch skips Empty, the next brings the rest.
        assertEquals(listOf("1", "3", "4", "5", "6"), home.catPlan.map { it.categoryId })
        assertEquals(listOf("cat:1", "cat:4"), home.keys().filter { it.startsWith("cat:") })
        // News has 25 channels, but a category row holds 15 of them.
        assertEquals(15, home.cards("cat:1").size)
        assertEquals(listOf(101, 301, 102, 401), home.cards("cat:4")) // by viewers, unscored last
        home.loadMore()
        // loadMore() works asynchronously, so the test waits until catBusy clears before reading
        // the rows.
        PanelStub.idleUntil { !home.catBusy }
        assertEquals(listOf("cat:1", "cat:4", "cat:5", "cat:6"), home.keys().filter { it.startsWith("cat:") })
    }

    @Test
    fun aLimitedArtAnswerWaitsTwentySecondsBeforeTheNextFlush() {
        val home = HomeScreen(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), db)
        val looper = shadowOf(Looper.getMainLooper())
        // This title waits in the queue until the current flush has been answered.
        home.artQueue += "Match Day"
        runBlocking { home.flushArt(listOf("World Report")) }
        looper.idleFor(50, TimeUnit.MILLISECONDS)
        assertTrue(home.artQueue.isEmpty()) // a full answer: the next chunk 50 ms later
        // The first flush must end before the second starts, or the two would overlap.
        PanelStub.idleUntil { !home.artFlushing }

        home.artQueue += "Match Day"
        // Sixty titles get a limited answer, so the queued title must wait for the pause.
        runBlocking { home.flushArt((1..60).map { "t$it" }) } // more titles than the server answers
        // At 19 s the queued title is still waiting, and at 20 s it has gone.
        looper.idleFor(19, TimeUnit.SECONDS)
        assertEquals(listOf("Match Day"), home.artQueue.toList())
        looper.idleFor(1, TimeUnit.SECONDS)
        assertTrue(home.artQueue.isEmpty())
    }
}
