/*
 * Click handler that passes overlay.go a SportOpenAction for the same game and league.
 */
package com.dorvotra.player.features.search

import org.json.JSONObject

internal class SportHitAction(
    private val overlay: SearchOverlay,
    private val game: JSONObject,
    private val league: String,
) : () -> Unit {
    override fun invoke() {
        overlay.go(SportOpenAction(overlay, game, league))
    }
}
