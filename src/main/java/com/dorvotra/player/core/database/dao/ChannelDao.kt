package com.dorvotra.player.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvotra.player.core.database.entity.ChannelEntity

@Dao
interface ChannelDao {
    @Query("SELECT * FROM live_channels ORDER BY num")
    suspend fun getAll(): List<ChannelEntity>

    @Query("SELECT * FROM live_channels WHERE categoryId = :categoryId ORDER BY num")
    suspend fun getByCategory(categoryId: String): List<ChannelEntity>

    /** Rows come back in no particular order; callers look them up by streamId. */
    @Query("SELECT * FROM live_channels WHERE streamId IN (:ids)")
    suspend fun getByStreamIds(ids: List<Int>): List<ChannelEntity>

    /**
     * Empties the whole table, across every category.
     */
    @Query("DELETE FROM live_channels")
    suspend fun clearAll()

    /**
     * REPLACE overwrites a channel whose primary key is already stored, so a second sync without a
     * clear updates rows in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<ChannelEntity>)
}
