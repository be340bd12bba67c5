/*
 * Room table row for one live channel, keyed by its integer stream id. Every other column is
 * nullable and defaults to null in Kotlin.
 */
package com.dorvotra.player.core.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each defaultValue only enters the SQLite column definition. An insert that binds a null property
 * stores NULL, not that default.
 */
@Entity(tableName = "live_channels")
data class ChannelEntity(
    @PrimaryKey val streamId: Int,

    @ColumnInfo(defaultValue = "")
    val name: String? = null,

    @ColumnInfo(defaultValue = "")
    val categoryId: String? = null,

    @ColumnInfo(defaultValue = "")
    val icon: String? = null,

    @ColumnInfo(defaultValue = "live")
    val streamType: String? = null,

    @ColumnInfo(defaultValue = "")
    val epgChannelId: String? = null,

    @ColumnInfo(defaultValue = "0")
    val tvArchive: Int? = null,

    @ColumnInfo(defaultValue = "0")
    val tvArchiveDuration: Int? = null,

    @ColumnInfo(defaultValue = "")
    val directSource: String? = null,

    @ColumnInfo(defaultValue = "0")
    val num: Int? = null,

    @ColumnInfo(defaultValue = "")
    val added: String? = null,

    @ColumnInfo(defaultValue = "")
    val customSid: String? = null
)
