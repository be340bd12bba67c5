package com.dorvotra.player.features.live.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.repository.LiveHistoryRepository
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The recently watched screen over the watch history. */
@RunWith(RobolectricTestRunner::class)
class RecentlyWatchedActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val history = LiveHistoryRepository(app)

    @Before
    fun library() = runBlocking {
        val db = DatabaseProvider.get(app)
        db.categoryDao().upsertAll(listOf("1" to "NEWS UK", "2" to "Sports", "3" to "Adult xxx", "4" to "Kids")
            .mapIndexed { i, (id, name) -> CategoryEntity(id, i, name, type = "LIVE") })
        val now = System.currentTimeMillis()
        db.epgDao().upsertAll(listOf(EpgEntity(epgChannelId = "news", title = "Headlines", startTimestamp = now - 60_000, stopTimestamp = now + 60_000)))
        // Watched in this order, so the history is 401, 301, 201, 101.
        listOf(101 to "1", 201 to "2", 301 to "3", 401 to "4").forEach { (id, cat) ->
            history.add(LiveChannel(stream_id = id, name = "Ch $id", category_id = cat, epg_channel_id = if (id == 101) "news" else null))
        }
    }

    @After
    fun reset() = PanelStub.resetDatabase()

    private fun open() = Robolectric.buildActivity(RecentlyWatchedActivity::class.java).setup().get()

    /** The tiles as the adapter binds them, once the first load is done. */
    private fun RecentlyWatchedActivity.tiles(): List<ViewGroup> {
        PanelStub.idleUntil { findViewById<View>(R.id.progressLoading)!!.visibility == View.GONE }
        val rv = findViewById<RecyclerView>(R.id.rvRecentChannels)!!
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return List(adapter.itemCount) { i -> adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView as ViewGroup }
    }

    private fun ViewGroup.text() = (getChildAt(1) as TextView).text.toString()

    private fun RecentlyWatchedActivity.names() = tiles().map { it.text().substringBefore("\n") }

    @Test
    fun newestFirstWithoutLockedOrAdultCategoriesAndATilePlays() {
        ParentalLock.set(app, true, setOf("2"))
        val activity = open()
        assertEquals(listOf("Ch 401\nKids", "Ch 101\nNews UK\nHeadlines"), activity.tiles().map { it.text() })

        // Choosing a tile plays it, with the shown tiles as the channel list.
        activity.tiles()[1].performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(listOf(401, 101), PlayerState.channels.map { it.stream_id })
        assertEquals(101, PlayerState.currentChannel()?.stream_id)

        // With the lock off its categories come back; adult-named ones stay out. Ch 101, just
        // played, is now the newest.
        ParentalLock.set(app, false, setOf("2"))
        assertEquals(listOf("Ch 101", "Ch 401", "Ch 201"), open().names())
    }

    @Test
    fun longPressRemovesOneAndClearAllEmptiesTheList() {
        val activity = open()
        activity.tiles()[0].performLongClick()
        PanelStub.idleUntil { activity.tiles().size == 2 }
        assertEquals(listOf("Ch 201", "Ch 101"), activity.names())
        // Only the removed one leaves the history; the hidden adult channel stays in it.
        assertEquals(listOf(301, 201, 101), history.getRecentlyWatched().map { it.stream_id })

        activity.findViewById<View>(R.id.btnClearAll)!!.performClick()
        PanelStub.idleUntil { activity.tiles().isEmpty() }
        assertEquals(emptyList<LiveChannel>(), history.getRecentlyWatched())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtEmpty)!!.visibility)
        assertEquals("Recently watched cleared", ShadowToast.getTextOfLatestToast())
    }
}
