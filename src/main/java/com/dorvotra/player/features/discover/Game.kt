package com.dorvotra.player.features.discover

import org.json.JSONObject

/**
 * One game of the scores feed ("games" of Web24Api's "scores"): teams home and away, start in
 * epoch milliseconds, state "pre", "in" or "post".
 */
data class Game(
    val id: String,
    val league: String,
    val home: String,
    val away: String,
    val start: Long,
    val state: String
) {
    /**
     * Writes the same keys parse reads, so games survive the round trip through TeamAlerts' stored
     * JSON.
     */
    fun toJson(): JSONObject = JSONObject().put("id", id).put("league", league).put("home", home)
        .put("away", away).put("start", start).put("state", state)

    companion object {
        /** Null when a team or the start is missing. */
        fun parse(json: JSONObject): Game? {
            val home = json.optString("home")
            val away = json.optString("away")
            // optLong gives 0 when "start" is missing, so the check below also catches a missing
            // start.
            val start = json.optLong("start")
            if (home.isBlank() || away.isBlank() || start <= 0L) return null
            // The fallback id depends only on teams and start, so the same game keeps the same id,
            // and notification id, across feed reads.
            return Game(json.optString("id").ifEmpty { "$home-$away-$start" }, json.optString("league"),
                home, away, start, json.optString("state"))
        }
    }
}
