package com.dorvotra.player.features.dashboard.home

import org.json.JSONObject

/** Sort key putting events that [mine] matches against the watched [keys] first. */
internal fun sportsKeyOrder(
    keys: Set<String>,
    mine: (Set<String>, JSONObject) -> Boolean,
): (JSONObject) -> Comparable<*> = { if (mine(keys, it)) 0 else 1 }
