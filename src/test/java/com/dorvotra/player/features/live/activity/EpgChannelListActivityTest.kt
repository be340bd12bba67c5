package com.dorvotra.player.features.live.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The guide grid of a category, opened as the channel list opens it. */
@RunWith(RobolectricTestRunner::class)
class EpgChannelListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseProvider.get(app)
    private val now = System.currentTimeMillis()
    private val min = 60_000L

    /** News (101) has an ended programme and two to come, stored out of order; Weather (102) has none. */
    @Before
    fun library() = runBlocking {
        FirebaseApp.initializeApp(app)
        // Match is in category 2, so opening category "1" leaves it out.
        db.channelDao().upsertAll(listOf(ChannelEntity(101, "News", "1", epgChannelId = "news", num = 1),
            ChannelEntity(102, "Weather", "1", epgChannelId = "weather", num = 2), ChannelEntity(201, "Match", "2", epgChannelId = "match", num = 3)))
        // from and to are minutes relative to now. For example, -5 to 30 started 5 minutes ago and
        // ends in half an hour.
        fun prog(ch: String, title: String, from: Long, to: Long) =
            EpgEntity(epgChannelId = ch, title = title, startTimestamp = now + from * min, stopTimestamp = now + to * min)
        // Morning Headlines ended 40 minutes ago, so it must not show.
        db.epgDao().upsertAll(listOf(prog("news", "Business Today", 30, 60), prog("news", "World Report", -5, 30),
            prog("news", "Morning Headlines", -90, -40), prog("match", "Match Day", 0, 60)))
    }

    @After
    fun reset() = PanelStub.resetDatabase()

    private fun open() = Robolectric.buildActivity(EpgChannelListActivity::class.java,
        Intent(app, EpgChannelListActivity::class.java).putExtra("category_id", "1")).setup().get().also { epg ->
        PanelStub.idleUntil { !epg.status().startsWith("Loading") }
    }

    // By id rather than through epg.binding: on a rebuild, the copy of the binding classes that
    // java-test-compile leaves in target/test-classes makes that type unreadable to the test compile.
    private fun EpgChannelListActivity.status() = findViewById<TextView>(R.id.txtEpgStatus)!!.text.toString()
    private fun EpgChannelListActivity.channels() = findViewById<ViewGroup>(R.id.channelContainer)!!

    private fun ViewGroup.texts() = children.map { (it as TextView).text.toString() }.toList()
    private fun EpgChannelListActivity.rows() = findViewById<ViewGroup>(R.id.epgRowsContainer)!!.children.map { (it as ViewGroup).texts() }.toList()

    @Test
    fun programmesSitInStartOrderAndAConfirmedChannelBecomesAFavourite() {
        val epg = open()
        // The first cell has empty text, and then there is one cell per channel in number order.
        assertEquals(listOf("", "News", "Weather"), epg.channels().texts())
        // Programmes appear by start time, not in stored order, and the ended one is dropped. A
        // channel with no programme shows "No information".
        assertEquals(listOf(listOf("World Report", "Business Today"), listOf("No information")), epg.rows())

        // Child 1 is News, because child 0 is the empty first cell.
        epg.channels().getChildAt(1).performClick()
        PanelStub.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to add News to Favorites?", dialog.findViewById<TextView>(R.id.dialogMessage)!!.text.toString())
        dialog.findViewById<View>(R.id.dialogPositive)!!.performClick()
        // favIds holds ids as strings.
        PanelStub.idleUntil { epg.favIds == setOf("101") }
        // A favourite channel's name gets a star prefix.
        assertEquals("\u2605 News", (epg.channels().getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun aGuideThatCannotBeReadShowsItsErrorOnTheStatusLine() {
        // Dropping the table makes every guide read fail.
        db.openHelper.writableDatabase.execSQL("DROP TABLE epg")
        val epg = open()
        // The status is also the assertion message, so a failure shows the text that was actually
        // displayed.
        assertTrue(epg.status(), epg.status().startsWith("no such table: epg"))
        // When the read fails, each channel still gets a row with the placeholder.
        assertEquals(listOf(listOf("No information"), listOf("No information")), epg.rows())
    }
}
