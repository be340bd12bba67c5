/*
 * Home screen action that opens the sports screen through openAct.
 */
package com.dorvotra.player.features.dashboard.home

internal fun HomeScreen.onOpenSports() {
    openAct(com.dorvotra.player.features.sports.SportsActivity::class.java)
}
