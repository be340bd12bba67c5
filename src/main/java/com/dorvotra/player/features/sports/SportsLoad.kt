/*
 * Fetches the scores payload and, on success, replaces the activity's games, events and league
 * map, updates team alerts, then renders.
 */
package com.dorvotra.player.features.sports

import android.view.View

import com.dorvotra.player.core.api.Web24Api
import com.dorvotra.player.features.discover.Game
import com.dorvotra.player.features.discover.TeamAlerts

import org.json.JSONObject

internal suspend fun SportsActivity.loadScores(quiet: Boolean) {
    if (!quiet) busy.visibility = View.VISIBLE
    // Any exception from the request becomes null and is handled as a failed load.
    val payload: JSONObject? = runCatching { Web24Api(this).support("scores") }.getOrNull()
    busy.visibility = View.GONE
    if (payload == null) {
        // The error shows only when nothing is loaded yet, so a failed refresh leaves old scores
        // visible.
        if (games.isEmpty()) {
            status.visibility = View.VISIBLE
            status.text = "Scores could not be loaded.\nCheck the internet connection and try again."
        }
        return
    }
    games = Web24Api.objects(payload.optJSONArray("games"))
    events = Web24Api.objects(payload.optJSONArray("events"))
    // Leagues are keyed by code, so a later duplicate code replaces the earlier entry.
    meta = Web24Api.objects(payload.optJSONArray("leagues")).associateBy { it.optString("code") }
    TeamAlerts.update(this, games.mapNotNull { Game.parse(it) })
    // A visible load resets the render, while a quiet refresh keeps the user's place.
    render(reset = !quiet)
}
