package com.dorvotra.player.core.database

import android.content.Context
import androidx.room.Room

/** Holds the app's one AppDatabase, built on first use from the application context. */
object DatabaseProvider {
    @Volatile
    private var instance: AppDatabase? = null

    /**
     * The second null check, inside the lock, stops two threads that both found no instance from
     * building two databases.
     */
    fun get(context: Context): AppDatabase = instance ?: synchronized(this) {
        instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "network24.db")
            .build().also { instance = it }
    }
}
