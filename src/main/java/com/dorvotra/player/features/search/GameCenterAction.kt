/*
 * Action that opens GameCenter in overlay.act for a game tagged with its league.
 */
package com.dorvotra.player.features.search

import com.dorvotra.player.features.discover.GameCenter

import org.json.JSONObject

internal class GameCenterAction(
    private val overlay: SearchOverlay,
    private val game: JSONObject,
    private val league: String,
) : () -> Unit {
    override fun invoke() {
        // Parses a copy, so league_name is never added to the caller's game object.
        val g = JSONObject(game.toString()).put("league_name", league)
        GameCenter.open(overlay.act, g)
    }
}
