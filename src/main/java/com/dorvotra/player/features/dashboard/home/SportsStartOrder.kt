package com.dorvotra.player.features.dashboard.home

import org.json.JSONObject

/** Sort key by start time. */
internal val sportsStartOrder: (JSONObject) -> Comparable<*> = { it.optLong("start") }
