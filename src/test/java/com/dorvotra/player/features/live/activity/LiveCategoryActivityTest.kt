package com.dorvotra.player.features.live.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.dorvotra.player.core.preferences.PreferenceManager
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

/** The live categories screen. */
@RunWith(RobolectricTestRunner::class)
class LiveCategoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager(app)
    private val db get() = DatabaseProvider.get(app)

    @Before
    fun firebase() {
        FirebaseApp.initializeApp(app)
    }

    @After
    fun reset() = PanelStub.resetDatabase()

    private fun open() = Robolectric.buildActivity(LiveCategoryActivity::class.java).setup().get()

    private fun store(vararg names: String) = runBlocking {
        db.categoryDao().upsertAll(names.mapIndexed { i, name -> CategoryEntity("${i + 1}", i, name, type = "LIVE") })
    }

    /** The names a list shows, as its adapter binds them. */
    private fun LiveCategoryActivity.rows(id: Int): List<View> {
        val rv = findViewById<RecyclerView>(id)!!
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return List(adapter.itemCount) { i -> adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView }
    }

    private fun LiveCategoryActivity.all() = rows(R.id.rvCategories).map { it.findViewById<TextView>(R.id.txtCategory)!!.text.toString() }

    private fun LiveCategoryActivity.favourites() = rows(R.id.rvFavorite).map { it.findViewById<TextView>(R.id.txtCategoryName)!!.text.toString() }

    @Test
    fun emptyLibraryRunsTheFirstSync() {
        PanelStub().use { panel ->
            prefs.saveLogin(panel.url, "demo", "demo123")
            val activity = open()
            PanelStub.idleUntil { activity.all().isNotEmpty() }
            assertEquals(listOf("News", "Sports", "Movies"), activity.all())
            assertTrue(prefs.lastSyncTime > 0)
        }
    }

    @Test
    fun favouritesApartDisabledLeftOutAndSearchNarrowsBoth() {
        store("News", "Sports", "Movies", "Kids")
        runBlocking { db.favoritesDao().insert(FavoriteEntity("LIVE_CATEGORY", "2")) }
        prefs.disabledLiveCategoryIds = setOf("3")
        val activity = open()
        PanelStub.idleUntil { activity.all().isNotEmpty() }
        assertEquals(listOf("News", "Sports", "Kids"), activity.all())
        assertEquals(listOf("Sports"), activity.favourites())

        activity.findViewById<TextView>(R.id.edtSearch)!!.text = "n"
        assertEquals(listOf("News"), activity.all())
        assertEquals(emptyList<String>(), activity.favourites())

        // Choosing a category opens its channels.
        activity.rows(R.id.rvCategories)[0].performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelListActivity::class.java.name, next.component?.className)
        assertEquals("1", next.getStringExtra("category_id"))
    }

    @Test
    fun failedLoadShowsItsMessageAndAllowsARetry() {
        store("News")
        val activity = open()
        PanelStub.idleUntil { activity.all().isNotEmpty() }

        val sql = db.openHelper.writableDatabase
        sql.execSQL("ALTER TABLE categories RENAME TO categories_gone")
        activity.loadCategoriesFromDB()
        PanelStub.idleUntil { !activity.categoryLoadInFlight }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no such table: categories"))

        sql.execSQL("ALTER TABLE categories_gone RENAME TO categories")
        store("News", "Sports")
        activity.loadCategoriesFromDB()
        assertTrue(activity.categoryLoadInFlight)
        PanelStub.idleUntil { !activity.categoryLoadInFlight }
        assertEquals(listOf("News", "Sports"), activity.all())
        assertFalse(activity.isFinishing)
    }
}
