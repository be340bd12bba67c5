package com.dorvotra.player.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * key is "$itemType:$itemId" (e.g. "LIVE_CHANNEL:123"), which screens compare literally; addedAt
 * keeps the order the favourites were added in.
 */
@Entity(tableName = "favorites")
data class FavoriteEntity(
    val itemType: String,
    val itemId: String,
    val addedAt: Long = System.currentTimeMillis(),
    @PrimaryKey val key: String = "$itemType:$itemId"
)
