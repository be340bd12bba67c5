package com.dorvotra.player.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dorvotra.player.core.database.entity.SyncMetaEntity

@Dao
interface SyncMetaDao {
    /**
     * One row per key, so upserting a key overwrites its last sync time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(meta: SyncMetaEntity)
}
