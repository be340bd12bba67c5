package com.dorvotra.player.core.database.repository

import com.dorvotra.player.core.database.dao.FavoritesDao
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room is what the screens read. After each change the user's cloud document ("favorites/<user>",
 * the keys in the order added) is rewritten from Room; a failed cloud write leaves Room changed.
 */
class FavoritesRepository(private val dao: FavoritesDao, private val firestore: FirebaseFirestore) {

    suspend fun addFavorite(userId: String, itemType: String, itemId: String) {
        dao.insert(FavoriteEntity(itemType, itemId))
        pushToCloud(userId)
    }

    suspend fun removeFavorite(userId: String, itemType: String, itemId: String) {
        dao.delete("$itemType:$itemId")
        pushToCloud(userId)
    }

    /** Replaces Room's favourites with the user's cloud copy; with no cloud copy Room is kept. */
    suspend fun syncFromCloud(user: String) {
        if (user.isBlank()) return
        // A blank user, a missing document, or "keys" that is not a list all return without
        // touching Room.
        val keys = withContext(Dispatchers.IO) { firestore.get(path(user)) }?.get("keys") as? List<*> ?: return
        // Using base + i rebuilds the cloud order as addedAt. For example, keys [a, b] get base
        // and base + 1.
        val base = System.currentTimeMillis()
        dao.replaceAll(keys.mapIndexedNotNull { i, key ->
            val parts = key.toString().split(':', limit = 2)
            if (parts.size == 2) FavoriteEntity(parts[0], parts[1], base + i) else null
        })
    }

    private suspend fun pushToCloud(userId: String) {
        if (userId.isBlank()) return
        val keys = dao.getAll().map { it.key }
        // A failed write is dropped here. Room has already changed, and the next push sends the
        // whole list again.
        runCatching { withContext(Dispatchers.IO) { firestore.set(path(userId), mapOf("keys" to keys)) } }
    }

    private fun path(user: String) = "favorites/$user"
}
