package com.dorvotra.player.features.live.activity

import android.content.Intent
import androidx.core.view.isVisible
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.login.activity.LoginActivity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/** The channels of a category, opened with its "category_id". */
@RunWith(RobolectricTestRunner::class)
class ChannelListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseProvider.get(app)
    private val prefs = PreferenceManager(app)
    /**
     * Read once, so both programmes are placed relative to the same instant.
     */
    private val now = System.currentTimeMillis()

    /** News (1): Weather (101, number 1) and Headlines (102, number 2, with a guide); Sports (2): Match. */
    @Before
    fun library() = runBlocking {
        FirebaseApp.initializeApp(app)
        db.categoryDao().upsertAll(listOf(CategoryEntity("1", 0, "News", type = "LIVE"), CategoryEntity("2", 1, "Sports", type = "LIVE")))
        // Number order puts Weather before Headlines, and Match, in category 2, stays out of the
        // list.
        db.channelDao().upsertAll(listOf(ChannelEntity(101, "Weather", "1", num = 1),
            ChannelEntity(102, "Headlines", "1", epgChannelId = "news", num = 2), ChannelEntity(201, "Match", "2", num = 3)))
        // World Report runs from 10 minutes ago to 10 minutes from now, and Business Today follows
        // it until 30 minutes from now.
        db.epgDao().upsertAll(listOf(EpgEntity(epgChannelId = "news", title = "World Report", startTimestamp = now - 600_000, stopTimestamp = now + 600_000),
            EpgEntity(epgChannelId = "news", title = "Business Today", startTimestamp = now + 600_000, stopTimestamp = now + 1_800_000)))
        // The preview's stream address points at a closed port.
        prefs.saveLogin("http://${PanelStub.host()}:${PanelStub.freePort()}/", "demo", "demo123")
    }

    @After
    fun reset() = PanelStub.resetDatabase()

    /**
     * Returns once a channel is current and the first row is laid out.
     */
    private fun open() = Robolectric.buildActivity(ChannelListActivity::class.java,
        Intent(app, ChannelListActivity::class.java).putExtra("category_id", "1")).setup().get().also { list ->
        PanelStub.idleUntil { list.current != null && list.rowOrNull(0) != null }
    }

    /**
     * Null while the row is not laid out.
     */
    private fun ChannelListActivity.rowOrNull(i: Int) = binding.rvChannels.findViewHolderForAdapterPosition(i) as? ChannelListActivity.ChannelRow
    private fun ChannelListActivity.row(i: Int) = rowOrNull(i)!!.itemView
    /**
     * Null for a missing row, so a wait on true or false keeps polling until the row appears.
     */
    private fun ChannelListActivity.starred(i: Int) = rowOrNull(i)?.b?.imgFavorite?.isVisible
    private fun ChannelListActivity.names() = adapter.items.map { it.name }
    private fun ChannelListActivity.drawer(id: Int) = binding.rightNav.menu.performIdentifierAction(id, 0)
    private fun favourites() = runBlocking { db.favoritesDao().getAll().map { it.key } }

    @Test
    fun listsTheCategorysChannelsWithStarsThatFollowTheDatabase() {
        val list = open()
        assertEquals("News", list.binding.txtCategoryName.text.toString())
        assertEquals(listOf("Weather", "Headlines"), list.names())
        // Opening the list makes the first channel current.
        assertEquals("Weather", list.current?.name)

        // The star follows a write straight to the database, with no action in the list.
        runBlocking { db.favoritesDao().insert(FavoriteEntity("LIVE_CHANNEL", "102")) }
        PanelStub.idleUntil { list.starred(1) == true }
        assertEquals(false, list.starred(0))
        runBlocking { db.favoritesDao().delete("LIVE_CHANNEL:102") }
        PanelStub.idleUntil { list.starred(1) == false }
    }

    @Test
    fun fullScreenWalksTheListWithItsGuideAndSearchAndSortNarrowIt() {
        val list = open()
        list.row(0).performClick() // the channel playing, clicked again
        assertTrue(list.isFullscreen)
        list.binding.fsBtnNext.performClick()
        // The next channel's guide loads asynchronously.
        PanelStub.idleUntil { list.binding.fsTxtNowTitle.text.toString() == "World Report" }
        assertEquals("Headlines", list.binding.fsTxtChannelTitle.text.toString())
        assertEquals("Business Today", list.binding.fsTxtNextTitle.text.toString())
        list.binding.fsBtnNext.performClick() // wraps to the first
        assertEquals("Weather", list.current?.name)
        // Back leaves full screen but does not close the list.
        list.onBackPressedDispatcher.onBackPressed()
        assertFalse(list.isFullscreen)
        assertFalse(list.isFinishing)

        list.drawer(ChannelListActivity.SORT_BY_NAME)
        assertEquals(listOf("Headlines", "Weather"), list.names())
        // The search ignores case and narrows the list that has already been sorted.
        list.binding.edtSearch.setText("WEA")
        assertEquals(listOf("Weather"), list.names())
    }

    @Test
    fun longPressTogglesTheFavouriteBothWays() {
        val list = open()
        list.row(1).performLongClick()
        // Wait for both the star and the toast, because the write is asynchronous.
        PanelStub.idleUntil { list.starred(1) == true && ShadowToast.getTextOfLatestToast() == "Headlines added to Favorites" }
        assertEquals(listOf("LIVE_CHANNEL:102"), favourites())

        list.row(1).performLongClick()
        PanelStub.idleUntil { list.starred(1) == false && ShadowToast.getTextOfLatestToast() == "Headlines removed from Favorites" }
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun refreshReloadsOnTheFirstChannelAndAFailedOneSaysWhy() {
        PanelStub().use { panel ->
            prefs.saveLogin(panel.url, "demo", "demo123")
            val list = open()
            // Moves the current channel off the first, so the reset after a refresh can be seen.
            list.row(1).performClick()
            assertEquals(102, list.current?.stream_id)

            list.drawer(R.id.action_refresh_all)
            // The refresh replaces the local library with the panel's channels, and current then
            // returns to the first one.
            PanelStub.idleUntil { !list.isRefreshing && list.names() == listOf("Stand-in News", "Stand-in Weather") }
            PanelStub.idleUntil { list.current?.stream_id == 101 }
            assertTrue(prefs.lastSyncTime > 0)

            // A wrong password makes the panel answer 401.
            prefs.saveLogin(panel.url, "demo", "wrong")
            list.drawer(R.id.action_refresh_all)
            PanelStub.idleUntil { !list.isRefreshing }
            // The failure message reads "Failed to refresh: " followed by the HTTP status.
            assertEquals("Failed to refresh: HTTP 401 Unauthorized", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun logOutClearsFavouritesAndTheLoginAndLandsOnLogin() {
        runBlocking { db.favoritesDao().insert(FavoriteEntity("LIVE_CHANNEL", "101")) }
        val list = open()
        list.drawer(R.id.action_logout)
        // Logout finishes the list asynchronously.
        PanelStub.idleUntil { list.isFinishing }
        assertEquals(emptyList<String>(), favourites())
        // After logout the stored username reads back as an empty string.
        assertEquals("", prefs.getUsername())
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }
}
