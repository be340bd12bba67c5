package com.dorvotra.player.features.discover

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import org.json.JSONArray
import java.text.DateFormat
import java.util.Date

/**
 * Alerts for games of followed teams: update keeps the coming games of followed teams, schedule
 * sets one alarm LEAD_MS before the first of them, and Receiver then shows a notification for each
 * game due and sets the next alarm.
 */
object TeamAlerts {
    /**
     * 15 minutes, that is 900,000 ms.
     */
    const val LEAD_MS = 15 * 60_000L
    private const val CHANNEL = "team_alerts"

    private fun prefs(context: Context) = context.getSharedPreferences("team_alerts", Context.MODE_PRIVATE)

    /** Followed team names, compared ignoring case. */
    fun followed(context: Context): Set<String> = prefs(context).getStringSet("teams", null)?.toSet() ?: emptySet()

    fun follow(context: Context, team: String, on: Boolean) {
        // Drops every case variant before adding. Following "arsenal" and then "Arsenal" keeps one
        // entry, spelled the latest way.
        val teams = followed(context).filterNot { it.equals(team, ignoreCase = true) }.toSet()
        // Stores a new set rather than changing the one getStringSet returned.
        prefs(context).edit().putStringSet("teams", if (on) teams + team else teams).apply()
    }

    /** Keeps the games of followed teams that have not started yet, and re-arms the alarm. */
    fun update(context: Context, games: List<Game>) {
        val teams = followed(context).map { it.lowercase() }.toSet()
        val now = System.currentTimeMillis()
        // Games already started are dropped. Team names here match whole and ignoring case, unlike
        // GameCenter's substring match.
        save(context, games.filter { it.start > now && (it.home.lowercase() in teams || it.away.lowercase() in teams) })
        schedule(context)
    }

    /** Sets the alarm for the first kept game, or cancels it when none is kept. */
    fun schedule(context: Context) {
        val alarms = context.getSystemService(AlarmManager::class.java)!!
        // Same request code and intent every time, so this is the same PendingIntent. set replaces
        // any earlier alarm and cancel removes it, so at most one alarm is pending.
        val intent = PendingIntent.getBroadcast(context, 0, Intent(context, Receiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val next = games(context).minOfOrNull { it.start }
        // For a game at 20:00 the alarm is set for 19:45. If that moment is already past, the
        // alarm is due at once. set does not promise an exact time.
        if (next == null) alarms.cancel(intent) else alarms.set(AlarmManager.RTC_WAKEUP, next - LEAD_MS, intent)
    }

    internal fun games(context: Context): List<Game> {
        // Nothing stored yet reads as an empty list.
        val array = JSONArray(prefs(context).getString("games", null) ?: "[]")
        // Entries that no longer parse are skipped.
        return (0 until array.length()).mapNotNull { Game.parse(array.getJSONObject(it)) }
    }

    private fun save(context: Context, games: List<Game>) {
        prefs(context).edit().putString("games", JSONArray(games.map { it.toJson() }).toString()).apply()
    }

    private fun notify(context: Context, game: Game) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Team alerts", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(game.start))
        // The id comes from the game id, so a second alert for the same game replaces the first.
        manager.notify(game.id.hashCode(), NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle("${game.home} vs ${game.away}")
            .setContentText("Starts at $time" + if (game.league.isNotEmpty()) " · ${game.league}" else "")
            .setAutoCancel(true)
            .build())
    }

    /** The alarm: notifies the games starting within LEAD_MS (not those already begun), keeps the rest. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val now = System.currentTimeMillis()
            // With now at 19:50, a game at 20:00 is due and one at 20:30 is kept for later. Games
            // already under way also fall into due.
            val (due, later) = games(context).partition { it.start - LEAD_MS <= now }
            // Due games that have already started, for example when the alarm fired late, are
            // dropped without a notification.
            due.filter { it.start > now }.forEach { notify(context, it) }
            // Must save before schedule, which reads the stored games. Otherwise it would re-arm
            // for the games just notified.
            save(context, later)
            schedule(context)
        }
    }
}
