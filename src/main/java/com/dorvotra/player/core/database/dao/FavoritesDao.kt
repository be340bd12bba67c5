package com.dorvotra.player.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dorvotra.player.core.database.entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

/** Every read returns favourites in the order they were added. */
@Dao
abstract class FavoritesDao {
    @Query("SELECT * FROM favorites ORDER BY addedAt")
    abstract suspend fun getAll(): List<FavoriteEntity>

    @Query("SELECT * FROM favorites WHERE itemType = :type ORDER BY addedAt")
    abstract suspend fun getByType(type: String): List<FavoriteEntity>

    @Query("SELECT * FROM favorites WHERE itemType = :type ORDER BY addedAt")
    abstract fun observeByType(type: String): Flow<List<FavoriteEntity>>

    /** Adding an existing favourite again keeps its original place. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(item: FavoriteEntity)

    /**
     * Unlike insert, REPLACE gives a repeated key the new addedAt, which moves it in the order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: List<FavoriteEntity>)

    @Query("DELETE FROM favorites WHERE `key` = :key")
    abstract suspend fun delete(key: String)

    @Query("DELETE FROM favorites")
    abstract suspend fun clearAll()

    /**
     * One transaction, so readers never see the table empty between the clear and the insert, and
     * a failed insert rolls the clear back.
     */
    @Transaction
    open suspend fun replaceAll(items: List<FavoriteEntity>) {
        clearAll()
        insertAll(items)
    }
}
