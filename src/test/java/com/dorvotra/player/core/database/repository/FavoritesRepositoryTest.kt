package com.dorvotra.player.core.database.repository

import android.content.Context
import androidx.room.Room
import com.dorvotra.player.core.database.AppDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoritesRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dbs = mutableListOf<AppDatabase>()

    /**
     * Every database is kept in dbs, so the second "device" is closed as well.
     */
    private fun newDb() = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().build().also { dbs += it }

    @After
    fun close() = dbs.forEach { it.close() }

    @Test
    fun addRemoveAndCloudCopy() = runBlocking {
        // Firestore needs a default FirebaseApp to exist.
        FirebaseApp.initializeApp(context)
        val dao = newDb().favoritesDao()
        val repo = FavoritesRepository(dao, FirebaseFirestore.getInstance())
        repo.addFavorite("alice", "LIVE_CHANNEL", "30")
        repo.addFavorite("alice", "LIVE_CHANNEL", "10")
        repo.addFavorite("alice", "LIVE_CATEGORY", "7")
        repo.addFavorite("alice", "LIVE_CHANNEL", "20")
        // Adding an existing favourite neither duplicates it nor moves it to the end.
        repo.addFavorite("alice", "LIVE_CHANNEL", "30") // already there: keeps its place
        repo.removeFavorite("alice", "LIVE_CHANNEL", "10")

        // Insertion order is kept minus removals, and each type is listed separately.
        assertEquals(listOf("30", "20"), dao.getByType("LIVE_CHANNEL").map { it.itemId })
        // key is "TYPE:itemId".
        assertEquals(listOf("LIVE_CHANNEL:30", "LIVE_CHANNEL:20"), dao.observeByType("LIVE_CHANNEL").first().map { it.key })
        assertEquals(listOf("7"), dao.getByType("LIVE_CATEGORY").map { it.itemId })

        // Another device's database takes the user's cloud copy, in the same order.
        val other = newDb().favoritesDao()
        FavoritesRepository(other, FirebaseFirestore.getInstance()).syncFromCloud("alice")
        // The synced copy matches key for key, order included.
        assertEquals(dao.getAll().map { it.key }, other.getAll().map { it.key })
        // A user with no cloud copy leaves the local favourites alone.
        FavoritesRepository(other, FirebaseFirestore.getInstance()).syncFromCloud("bob")
        // Still alice's three favourites.
        assertEquals(3, other.getAll().size)
    }

    @Test
    fun orderModes() {
        data class Ch(val name: String, val num: Int)
        val added = listOf(Ch("b", 3), Ch("C", 1), Ch("a", 2))
        // apply is given a name selector and a number selector.
        fun ordered() = FavoritesOrder.apply(context, added, { it.name }, { it.num }).map { it.name }

        // Before any setMode call the list keeps the order it was added in.
        assertEquals(listOf("b", "C", "a"), ordered())
        FavoritesOrder.setMode(context, FavoritesOrder.NAME)
        // Name order ignores case, so "C" comes after "b".
        assertEquals(listOf("a", "b", "C"), ordered())
        FavoritesOrder.setMode(context, FavoritesOrder.NUMBER)
        // Number order is ascending: 1, 2, 3.
        assertEquals(listOf("C", "a", "b"), ordered())
        FavoritesOrder.setMode(context, FavoritesOrder.ADDED)
        // The test ends back on ADDED, the same order seen before any setMode call.
        assertEquals(listOf("b", "C", "a"), ordered())
        // Every mode has a label of its own.
        assertEquals(FavoritesOrder.modes.size, FavoritesOrder.modes.map(FavoritesOrder::label).toSet().size)
    }
}
