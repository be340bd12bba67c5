package com.dorvotra.player.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvotra.player.core.database.entity.CategoryEntity

@Dao
interface CategoryDao {
    @Query("SELECT * FROM categories WHERE type = :type ORDER BY position")
    suspend fun getByType(type: String): List<CategoryEntity>

    /**
     * Clears one type only, so a sync of that type leaves other types' rows alone.
     */
    @Query("DELETE FROM categories WHERE type = :type")
    suspend fun clearByType(type: String)

    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<CategoryEntity>)
}
