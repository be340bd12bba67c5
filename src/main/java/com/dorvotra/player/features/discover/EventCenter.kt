package com.dorvotra.player.features.discover

import android.app.Activity
import org.json.JSONObject

/** One event of the scores feed (a race, a tournament day): state, league and start, and its channels. */
object EventCenter {
    fun open(activity: Activity, game: JSONObject, league: String) {
        val name = game.optString("name")
        // Only the event name and league are matched against channel names. No teams are passed,
        // so no follow buttons appear.
        GameCenter.show(activity, name, listOf(GameCenter.stateText(game), league), listOf(name, league))
    }
}
