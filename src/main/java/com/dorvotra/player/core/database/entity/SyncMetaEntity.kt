package com.dorvotra.player.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** When a sync (e.g. "live_categories") last finished, in epoch milliseconds. */
@Entity(tableName = "sync_meta")
data class SyncMetaEntity(
    @PrimaryKey val key: String,
    val lastSyncMs: Long
)
