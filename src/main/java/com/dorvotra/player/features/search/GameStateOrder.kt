/*
 * Sort key: state "in" ranks 0, "pre" 1, and any other or missing state 2.
 */
package com.dorvotra.player.features.search

import org.json.JSONObject

internal object GameStateOrder : (JSONObject) -> Comparable<*> {
    override fun invoke(g: JSONObject): Comparable<*> {
        val st = g.optString("state")
        return when (st) { "in" -> 0; "pre" -> 1; else -> 2 }
    }
}
