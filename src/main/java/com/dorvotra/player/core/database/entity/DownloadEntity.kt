/*
 * Room table row tracking one download: which item it belongs to, where the file lives locally, a
 * free-form status string and percent progress.
 */
package com.dorvotra.player.core.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Kotlin defaults progressPct to 0, but the caller must supply both millisecond timestamps.
 */
@Entity(tableName = "downloads")
data class DownloadEntity(
    @PrimaryKey val key: String,

    @ColumnInfo(name = "item_type")
    val itemType: String,

    @ColumnInfo(name = "item_id")
    val itemId: String,

    @ColumnInfo(name = "local_path")
    val localPath: String,

    val status: String,

    @ColumnInfo(name = "progress_pct")
    val progressPct: Int = 0,

    @ColumnInfo(name = "created_at_ms")
    val createdAtMs: Long,

    @ColumnInfo(name = "updated_at_ms")
    val updatedAtMs: Long
)
