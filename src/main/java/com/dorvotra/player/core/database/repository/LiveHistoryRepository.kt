package com.dorvotra.player.core.database.repository

import android.content.Context
import com.dorvotra.player.features.live.models.LiveChannel
import com.google.gson.Gson

/**
 * Recently watched live channels, newest first, at most MAX, kept on the device as JSON in
 * SharedPreferences. A channel is listed once, by stream_id.
 */
class LiveHistoryRepository(context: Context) {
    private val prefs = context.getSharedPreferences("live_history", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Null when nothing is saved yet, which gives an empty list.
     */
    fun getRecentlyWatched(): List<LiveChannel> =
        prefs.getString(KEY, null)?.let { gson.fromJson(it, Array<LiveChannel>::class.java).toList() } ?: emptyList()

    /** Records that channel was just watched, moving it to the top. */
    fun add(channel: LiveChannel) =
        save(listOf(channel) + getRecentlyWatched().filter { it.stream_id != channel.stream_id })

    fun removeLocal(streamId: Int) = save(getRecentlyWatched().filter { it.stream_id != streamId })

    fun clearLocal() = prefs.edit().remove(KEY).apply()

    /**
     * After add puts the new channel first, take(MAX) drops the oldest. For example, a 51st
     * channel pushes out the one watched longest ago.
     */
    private fun save(list: List<LiveChannel>) = prefs.edit().putString(KEY, gson.toJson(list.take(MAX))).apply()

    companion object {
        const val MAX = 50
        private const val KEY = "channels"
    }
}
