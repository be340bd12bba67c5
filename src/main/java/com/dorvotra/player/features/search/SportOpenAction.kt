/*
 * Opens EventCenter in overlay.act for the game and league, passing the game object as is, without
 * copying it.
 */
package com.dorvotra.player.features.search

import com.dorvotra.player.features.discover.EventCenter

import org.json.JSONObject

internal class SportOpenAction(
    private val overlay: SearchOverlay,
    private val game: JSONObject,
    private val league: String,
) : () -> Unit {
    override fun invoke() {
        EventCenter.open(overlay.act, game, league)
    }
}
