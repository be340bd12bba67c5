package com.dorvotra.player.features.discover

import android.app.Activity
import android.content.Intent
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.repository.LiveHistoryRepository
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState

/**
 * Opens the player on channel, with list as the channels that channel up / down walk, and records
 * channel in the watch history.
 */
object ChannelLauncher {
    fun play(activity: Activity, list: List<ChannelEntity>, channel: ChannelEntity) {
        start(activity, list, channel)
        LiveHistoryRepository(activity).add(live(channel))
    }

    /** play() without the watch history (catch-up plays an old programme, not the channel). */
    private fun start(activity: Activity, list: List<ChannelEntity>, channel: ChannelEntity) {
        // An empty list becomes just the channel, so the player always gets at least one entry.
        // Catch-up relies on this to play a one-entry list carrying the timeshift source.
        PlayerState.channels.apply { clear(); addAll((list.ifEmpty { listOf(channel) }).map(::live)) }
        // indexOfFirst gives -1 when no entry has channel's streamId (always so for an empty
        // list), and maxOf turns that into 0.
        PlayerState.currentPosition = maxOf(0, list.indexOfFirst { it.streamId == channel.streamId })
        // PlayerState is filled before the activity starts, so PlayerActivity finds the list and
        // position already set.
        activity.startActivity(Intent(activity, PlayerActivity::class.java))
    }

    private fun live(e: ChannelEntity) = LiveChannel(e.num, e.name, e.streamType, e.streamId, e.icon, e.epgChannelId,
        e.added, e.categoryId, e.customSid, e.tvArchive, e.directSource, e.tvArchiveDuration)

    /** Plays channel's programme from startMs to endMs through the panel's catch-up (timeshift). */
    fun playCatchup(activity: Activity, channel: ChannelEntity, startMs: Long, endMs: Long) {
        val prefs = com.dorvotra.player.core.preferences.PreferenceManager(activity)
        // Formatted in the device's time zone. Locale.US keeps the digits ASCII whatever the
        // user's locale.
        val at = java.text.SimpleDateFormat("yyyy-MM-dd:HH-mm", java.util.Locale.US).format(java.util.Date(startMs))
        // trimEnd avoids a double slash after the server. The duration is whole minutes,
        // truncated: 90 minutes gives 90, and 89.5 gives 89.
        start(activity, emptyList(), channel.copy(directSource = "${prefs.getServer().trimEnd('/')}/timeshift/${prefs.getUsername()}/" +
            "${prefs.getPassword()}/${(endMs - startMs) / 60_000}/$at/${channel.streamId}.ts"))
    }
}
