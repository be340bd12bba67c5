package com.dorvotra.player.core.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One guide programme. A programme airs from startTimestamp (inclusive) to stopTimestamp
 * (exclusive), both in epoch milliseconds, so one ending at `now` is no longer on.
 */
@Entity(tableName = "epg", indices = [Index("epgChannelId", "startTimestamp")])
data class EpgEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val epgChannelId: String,
    val title: String? = null,
    val description: String? = null,
    val startTimestamp: Long? = null,
    val stopTimestamp: Long? = null
)
