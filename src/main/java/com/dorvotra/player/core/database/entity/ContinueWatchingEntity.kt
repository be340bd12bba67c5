/*
 * Room table row recording playback progress for one item under a string key. It holds the
 * millisecond position, an optional total length and the last update time.
 */
package com.dorvotra.player.core.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The ColumnInfo annotations give snake_case column names, so SQL queries must use those names
 * rather than the Kotlin property names.
 */
@Entity(tableName = "continue_watching")
data class ContinueWatchingEntity(
    @PrimaryKey val key: String,

    @ColumnInfo(name = "item_type")
    val itemType: String,

    @ColumnInfo(name = "item_id")
    val itemId: String,

    @ColumnInfo(name = "position_ms")
    val positionMs: Long,

    @ColumnInfo(name = "duration_ms")
    val durationMs: Long? = null,

    @ColumnInfo(name = "updated_at_ms")
    val updatedAtMs: Long
)
