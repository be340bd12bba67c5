package com.dorvotra.player.features.search

import com.dorvotra.player.core.api.Web24Api

/** Loads games, events and league names, then re-renders if a query is set. */
internal suspend fun SearchOverlay.loadScores() {
    // Network or parse failure is swallowed; previous sports data stays unchanged.
    runCatching {
        Web24Api(act).support("scores")
    }.onSuccess { json ->
        sports = Web24Api.objects(json.optJSONArray("games")) + Web24Api.objects(json.optJSONArray("events"))
        leagueNames = Web24Api.objects(json.optJSONArray("leagues"))
            .associate { it.optString("code") to it.optString("name") }
        // Only re-renders when a query is already showing results.
        if (query.isNotBlank()) render()
    }
}
