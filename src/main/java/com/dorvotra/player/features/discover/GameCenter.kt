package com.dorvotra.player.features.discover

import android.app.Activity
import android.app.AlertDialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.parental.ParentalLock
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.DateFormat
import java.util.Date

/** One game of the scores feed: teams, score, state, league and start, and the channels that may show it. */
object GameCenter {
    fun open(activity: Activity, game: JSONObject) {
        val home = game.optString("home")
        val away = game.optString("away")
        // Teams and league are matched against channel names. Only the teams get follow buttons.
        // An empty score is dropped by show as a blank info line.
        show(activity, "$home vs $away", listOf(game.optString("score"), stateText(game), game.optString("league_name")),
            listOf(home, away, game.optString("league_name")), listOf(home, away))
    }

    /** State ("pre", "in", "post") and start, as shown: "Live now · 13/12/26 14:00". */
    fun stateText(game: JSONObject): String = when (game.optString("state")) {
        "in" -> "Live now"
        "post" -> "Ended"
        else -> "Upcoming"
    } + " · " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(game.optLong("start")))

    /**
     * A dialog of title and the non-blank info lines, then a button for each unlocked channel whose
     * name holds one of the non-blank names (ignoring case); a button plays that channel. Last, a
     * button for each non-blank team follows it (TeamAlerts) or, when followed, unfollows it.
     */
    internal fun show(activity: Activity, title: String, info: List<String>, names: List<String>, teams: List<String> = emptyList()) {
        // Names are lowercased once here and matched as substrings, so "Arsenal" finds "Arsenal TV
        // HD". The cast below requires the activity to be a LifecycleOwner, and the lookup stops
        // when it is destroyed.
        val keys = names.filter { it.isNotBlank() }.map { it.lowercase() }
        (activity as LifecycleOwner).lifecycleScope.launch {
            val locked = ParentalLock.activeLockedIds(activity)
            // Loads every channel, then filters in memory against the locked categories and keys.
            val list = DatabaseProvider.get(activity).channelDao().getAll()
                .filter { ch -> ch.categoryId !in locked && keys.any { ch.name.orEmpty().lowercase().contains(it) } }
            val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 16, 32, 16) }
            column.addView(TextView(activity).apply {
                // The header ends with either the no-channel notice or "Watch on:", depending on
                // whether any channel matched.
                text = info.filter { it.isNotBlank() }.joinToString("\n") + if (list.isEmpty()) "\n\nNo channel found for it." else "\n\nWatch on:"
            })
            // The dialog is shown before the buttons are added. Buttons added later still appear,
            // because column is already its content, and each click handler needs dialog to
            // dismiss it.
            val dialog = AlertDialog.Builder(activity).setTitle(title).setView(ScrollView(activity).apply { addView(column) })
                .setNegativeButton("Close", null).show()
            list.forEach { ch ->
                column.addView(Button(activity).apply {
                    text = ch.name
                    // Passes all matched channels, so channel up / down walks only the matches.
                    setOnClickListener { dialog.dismiss(); ChannelLauncher.play(activity, list, ch) }
                })
            }
            teams.filter { it.isNotBlank() }.forEach { team ->
                column.addView(Button(activity).apply {
                    // Reads the stored set on every call, so the label always reflects what is
                    // saved rather than a cached value.
                    fun following() = TeamAlerts.followed(activity).any { it.equals(team, ignoreCase = true) }
                    fun label() { text = if (following()) "Unfollow $team" else "Follow $team" }
                    label()
                    // Relabels after writing, from the newly stored state.
                    setOnClickListener { TeamAlerts.follow(activity, team, !following()); label() }
                })
            }
        }
    }
}
