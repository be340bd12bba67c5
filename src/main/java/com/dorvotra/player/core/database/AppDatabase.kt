package com.dorvotra.player.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dorvotra.player.core.database.dao.CategoryDao
import com.dorvotra.player.core.database.dao.ChannelDao
import com.dorvotra.player.core.database.dao.EpgDao
import com.dorvotra.player.core.database.dao.FavoritesDao
import com.dorvotra.player.core.database.dao.SyncMetaDao
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.ContinueWatchingEntity
import com.dorvotra.player.core.database.entity.DownloadEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.entity.FavoriteEntity
import com.dorvotra.player.core.database.entity.SyncMetaEntity

/**
 * With version 1 and no exported schema, changing any entity needs a version bump and a migration,
 * or Room will not open an existing database.
 */
@Database(
    entities = [
        CategoryEntity::class, ChannelEntity::class, EpgEntity::class, FavoriteEntity::class,
        SyncMetaEntity::class, ContinueWatchingEntity::class, DownloadEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao
    abstract fun categoryDao(): CategoryDao
    abstract fun channelDao(): ChannelDao
    abstract fun syncMetaDao(): SyncMetaDao
    abstract fun epgDao(): EpgDao
}
