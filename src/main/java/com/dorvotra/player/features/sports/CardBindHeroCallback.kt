/*
 * On a true press, schedules the activity to show this card's hero after 180 ms, and a false press
 * does nothing.
 */
package com.dorvotra.player.features.sports

import org.json.JSONObject

internal class CardBindHeroCallback(
    private val activity: SportsActivity,
    private val hero: JSONObject,
) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        if (pressed) {
            // Cancelling the earlier open first leaves only the newest press pending.
            activity.pendingHero?.let(activity.handler::removeCallbacks)
            val openHero = Runnable { activity.showHero(hero) }
            activity.handler.postDelayed(openHero, 180L)
            activity.pendingHero = openHero
        }
    }
}
