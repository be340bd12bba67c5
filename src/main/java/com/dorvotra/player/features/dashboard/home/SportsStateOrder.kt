package com.dorvotra.player.features.dashboard.home

import org.json.JSONObject

/** Sort key putting games in progress first. */
internal val sportsStateOrder: (JSONObject) -> Comparable<*> = { if (it.optString("state") == "in") 0 else 1 }
