package com.dorvotra.player.features.reminders

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.discover.ChannelLauncher
import kotlinx.coroutines.launch

/**
 * Programme reminders: each one is an alarm LEAD_MS before the programme starts, whose Receiver
 * shows a notification whose tap (Open) plays the channel. Kept on the device, one per stream and start.
 */
object Reminders {
    const val LEAD_MS = 2 * 60_000L
    private const val CHANNEL = "reminders"

    private fun prefs(context: Context) = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)

    /**
     * For example, stream 12 starting at 5000 ms gives "12@5000". This is the prefs key and, after
     * "reminder:", the alarm's data URI.
     */
    private fun key(streamId: Int, startMs: Long) = "$streamId@$startMs"

    fun isSet(context: Context, streamId: Int, startMs: Long) = prefs(context).contains(key(streamId, startMs))

    /** Sets the reminder, or removes it when it is set; true when one is now set. */
    fun toggle(context: Context, streamId: Int, startMs: Long, title: String, channelName: String): Boolean {
        val key = key(streamId, startMs)
        val on = !prefs(context).contains(key)
        // Every alarm uses request code 0. The data URI tells them apart, because extras take no
        // part in Intent matching, so cancel finds the very alarm that set made.
        val alarm = PendingIntent.getBroadcast(context, 0, Intent(context, Receiver::class.java)
            .setData(Uri.parse("reminder:$key")).putExtra("stream_id", streamId).putExtra("title", title)
            .putExtra("channel", channelName), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val alarms = context.getSystemService(AlarmManager::class.java)!!
        // The alarm fires LEAD_MS (2 minutes) before the start. AlarmManager.set is inexact, so
        // delivery can come later.
        if (on) alarms.set(AlarmManager.RTC_WAKEUP, startMs - LEAD_MS, alarm) else alarms.cancel(alarm)
        prefs(context).edit().apply { if (on) putString(key, title) else remove(key) }.apply()
        return on
    }

    /** The alarm: forgets the reminder and notifies it. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val streamId = intent.getIntExtra("stream_id", 0)
            // The scheme-specific part of "reminder:12@5000" is "12@5000", the prefs key, so a
            // reminder is forgotten once it fires.
            prefs(context).edit().remove(intent.data?.schemeSpecificPart).apply()
            val manager = context.getSystemService(NotificationManager::class.java)!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_HIGH))
            }
            // The request code is the stream id, so taps for different channels keep their own
            // extras. A later reminder for the same stream replaces the earlier one's.
            val open = PendingIntent.getActivity(context, streamId, Intent(context, Open::class.java).putExtra("stream_id", streamId),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The id comes from the data URI, giving one notification per reminder; the same key
            // fired again replaces it.
            manager.notify(intent.data.hashCode(), NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText("Starts in 2 minutes on ${intent.getStringExtra("channel")}")
                .setContentIntent(open)
                .setAutoCancel(true)
                .build())
        }
    }

    /** The notification's tap: plays the reminded channel, then closes. */
    class Open : ComponentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            lifecycleScope.launch {
                // A missing extra reads as stream 0. When no channel matches, the screen just
                // closes.
                DatabaseProvider.get(this@Open).channelDao().getByStreamIds(listOf(intent.getIntExtra("stream_id", 0)))
                    .firstOrNull()?.let { ChannelLauncher.play(this@Open, listOf(it), it) }
                finish()
            }
        }
    }
}
