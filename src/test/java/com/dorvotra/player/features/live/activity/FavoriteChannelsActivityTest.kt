package com.dorvotra.player.features.live.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.dorvotra.player.core.database.repository.FavoritesOrder
import com.dorvotra.player.core.preferences.PreferenceManager
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The favourite channels screen with its AI assistant and programme drawers. */
@RunWith(RobolectricTestRunner::class)
class FavoriteChannelsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseProvider.get(app)
    private val prefs = PreferenceManager(app)
    private val now = System.currentTimeMillis()

    /** Favourites, in the order added: Weather (101, number 3), Match (201, 1), Headlines (102, 2, with a guide). */
    @Before
    fun library() = runBlocking {
        FirebaseApp.initializeApp(app)
        db.channelDao().upsertAll(listOf(ChannelEntity(101, "Weather", "1", num = 3),
            ChannelEntity(102, "Headlines", "1", epgChannelId = "news", num = 2), ChannelEntity(201, "Match", "2", num = 1)))
        db.epgDao().upsertAll(listOf(EpgEntity(epgChannelId = "news", title = "World Report", startTimestamp = now - 600_000, stopTimestamp = now + 600_000),
            EpgEntity(epgChannelId = "news", title = "Business Today", startTimestamp = now + 600_000, stopTimestamp = now + 1_800_000)))
        db.favoritesDao().insertAll(listOf("101", "201", "102").mapIndexed { i, id -> FavoriteEntity("LIVE_CHANNEL", id, i.toLong()) })
        // The preview's stream address points at a closed port.
        prefs.saveLogin("http://${PanelStub.host()}:${PanelStub.freePort()}/", "demo", "demo123")
    }

    @After
    fun reset() = PanelStub.resetDatabase()

    private fun open() = Robolectric.buildActivity(FavoriteChannelsActivity::class.java).setup().get().also { fav ->
        PanelStub.idleUntil { fav.current != null && fav.binding.rvChannels.findViewHolderForAdapterPosition(2) != null }
    }

    private fun FavoriteChannelsActivity.names() = adapter.items.map { it.name }
    private fun FavoriteChannelsActivity.row(i: Int): View {
        PanelStub.idleUntil { binding.rvChannels.findViewHolderForAdapterPosition(i) != null }
        return binding.rvChannels.findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun FavoriteChannelsActivity.drawer(id: Int) = binding.rightNav.menu.performIdentifierAction(id, 0)
    private fun FavoriteChannelsActivity.prog(id: Int) = programDrawer.view.findViewById<TextView>(id)!!.text.toString()
    private fun ViewGroup.texts() = children.map { (it as TextView).text.toString() }.toList()

    private fun FavoriteChannelsActivity.sortBy(mode: String) {
        drawer(FavoriteChannelsActivity.SORT)
        val rows = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.choiceContainer)!!
        rows.getChildAt(FavoritesOrder.modes.indexOf(mode)).performClick()
    }

    @Test
    fun theLiveCategoriesDrawerOpensTheFavourites() {
        val cats = Robolectric.buildActivity(LiveCategoryActivity::class.java).setup().get()
        val menu = cats.findViewById<NavigationView>(R.id.rightNav)!!.menu
        menu.performIdentifierAction(menu.children.first { it.title == "Favourite channels" }.itemId, 0)
        assertEquals(FavoriteChannelsActivity::class.java.name, shadowOf(cats).nextStartedActivity.component?.className)
    }

    @Test
    fun favouritesComeInEachSortModesOrderAndFollowTheDatabase() {
        val fav = open()
        assertEquals(listOf("Weather", "Match", "Headlines"), fav.names())
        fav.sortBy(FavoritesOrder.NAME)
        assertEquals(listOf("Headlines", "Match", "Weather"), fav.names())
        assertEquals("Favorites: Name (A-Z)", ShadowToast.getTextOfLatestToast())
        fav.sortBy(FavoritesOrder.NUMBER)
        assertEquals(listOf("Match", "Headlines", "Weather"), fav.names())

        runBlocking { db.favoritesDao().delete("LIVE_CHANNEL:201") }
        PanelStub.idleUntil { fav.names() == listOf("Headlines", "Weather") }
        fav.sortBy(FavoritesOrder.ADDED)
        runBlocking { db.favoritesDao().insert(FavoriteEntity("LIVE_CHANNEL", "201")) }
        PanelStub.idleUntil { fav.names() == listOf("Weather", "Headlines", "Match") }
    }

    @Test
    fun fullScreenOverlayTimesOutTheProgrammeDrawerShowsNowAndNextAndBackLeavesFullScreenFirst() {
        val fav = open()
        fav.row(2).performClick()
        fav.row(2).performClick() // the channel playing, clicked again
        assertTrue(fav.isFullscreen && fav.binding.fsBottomOverlay.isVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FavoriteChannelsActivity.FS_UI_TIMEOUT_MS))
        assertFalse(fav.binding.fsBottomOverlay.isVisible)
        fav.binding.playerView.performClick()
        assertTrue(fav.binding.fsBottomOverlay.isVisible)

        fav.binding.fsBtnProgram.performClick()
        PanelStub.idleUntil { fav.prog(R.id.progTitle) == "World Report" }
        assertEquals("Headlines", fav.prog(R.id.progChannel))
        assertEquals("Business Today", fav.prog(R.id.progNextTitle))
        assertEquals(50, fav.programDrawer.view.findViewById<ProgressBar>(R.id.progProgress)!!.progress)
        fav.programDrawer.view.findViewById<View>(R.id.progClose)!!.performClick()
        assertFalse(fav.programDrawer.isOpen)

        fav.onBackPressedDispatcher.onBackPressed()
        assertFalse(fav.isFullscreen)
        assertFalse(fav.isFinishing)
        fav.onBackPressedDispatcher.onBackPressed()
        assertTrue(fav.isFinishing)
    }

    @Test
    fun refreshReloadsOnTheFirstFavouriteAndAFailureReachesItsHandler() {
        PanelStub().use { panel ->
            prefs.saveLogin(panel.url, "demo", "demo123")
            val fav = open()
            fav.row(2).performClick()
            fav.drawer(R.id.action_refresh_all)
            PanelStub.idleUntil { !fav.isRefreshing && fav.names() == listOf("Stand-in News", "Stand-in Sports", "Stand-in Weather") }
            PanelStub.idleUntil { fav.current?.stream_id == 101 }
            assertTrue(prefs.lastSyncTime > 0)

            prefs.saveLogin(panel.url, "demo", "wrong")
            fav.drawer(R.id.action_refresh_all)
            PanelStub.idleUntil { !fav.isRefreshing }
            assertEquals("HTTP 401 Unauthorized", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aiDrawerShowsTheReplyWithItsChoicesAndSaysWhenTheAssistantIsOffline() {
        MakerStub().use { maker ->
            val fav = open()
            val ai = fav.aiDrawer.b
            // The closed port fails the stream (the player runs on the clock moved here), so the
            // question is about a channel that is down.
            PanelStub.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); fav.binding.txtPlayerError.isVisible }
            fav.binding.fsBtnAi.performClick()
            PanelStub.idleUntil { ai.aiOnline.text.toString() == "Online" }
            ai.aiInput.setText("Nothing plays")
            ai.aiSend.performClick()
            PanelStub.idleUntil { ai.aiChips.childCount == 2 }
            assertEquals(listOf("You: Nothing plays", "AI: Weather does not start. Switch to another channel and back; if it still " +
                "fails, turn on Software decoding in Settings, or send logs from Stream health and tell support the code."), ai.aiMessages.texts())
            assertEquals(listOf("Still down", "It works now"), ai.aiChips.texts())
            ai.aiChips.getChildAt(0).performClick()
            PanelStub.idleUntil { ai.aiMessages.childCount == 4 }
            assertEquals("You: Still down", ai.aiMessages.texts()[2])

            maker.request("POST", "ai.php", "action=online&online=0")
            ai.aiInput.setText("Hello?")
            ai.aiSend.performClick()
            PanelStub.idleUntil { ai.aiOnline.text.startsWith("The assistant is offline") }
            assertEquals(5, ai.aiMessages.childCount)
        }
    }
}
