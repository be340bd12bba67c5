package com.dorvotra.player.features.discover

import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Trending over the maker's-server stand-in (maker/popular.json: 201, 101, 301, 102). */
@RunWith(RobolectricTestRunner::class)
class TrendingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Serves the trending list 201, 101, 301, 102 until stop() closes it.
     */
    private val maker = MakerStub()

    @After
    fun stop() {
        maker.close()
        PanelStub.resetDatabase()
    }

    @Test
    fun trendingListsChannelsInServerOrderAndSkipsUnknownIds() {
        runBlocking {
            // 301 is left out of the library, and 102 is put in category "9" so the lock can hide
            // it.
            DatabaseProvider.get(app).channelDao().upsertAll(listOf(ChannelEntity(101, "News", "1"),
                ChannelEntity(102, "Weather", "9"), ChannelEntity(201, "Sports", "2"), ChannelEntity(401, "Films", "1")))
        }
        // Locking "9" removes 102, which shows that locked channels drop out even when trending.
        ParentalLock.set(app, true, setOf("9"))
        val trending = Robolectric.buildActivity(TrendingActivity::class.java).setup().get()
        // Channels arrive asynchronously once the server answers.
        PanelStub.idleUntil { trending.channels.isNotEmpty() }
        // 301 is not in the library, 102 is locked, 401 is not trending
        assertEquals(listOf(201, 101), trending.channels.map { it.streamId })

        val rv = trending.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dorvotra.player.R.id.rvItems)!!
        // The second row must be laid out before it can be clicked.
        PanelStub.idleUntil { rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(trending).nextStartedActivity.component!!.className)
        // The player gets the clicked channel and the whole trending list in server order, so next
        // and previous walk that list.
        assertEquals(101, PlayerState.currentChannel()!!.stream_id)
        assertEquals(listOf(201, 101), PlayerState.channels.map { it.stream_id })
    }
}
