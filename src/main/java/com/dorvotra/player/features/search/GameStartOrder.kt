/*
 * Sort key ordering games by start time, newest first when state is "post".
 */
package com.dorvotra.player.features.search

import org.json.JSONObject

internal object GameStartOrder : (JSONObject) -> Comparable<*> {
    override fun invoke(g: JSONObject): Comparable<*> {
        val st = g.optString("state")
        val ts = g.optLong("start")
        // A missing start reads as 0 through optLong.
        return if (st == "post") (-ts) else ts
    }
}
