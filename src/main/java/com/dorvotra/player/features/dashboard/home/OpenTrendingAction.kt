/*
 * Home screen action that opens the trending screen through openAct.
 */
package com.dorvotra.player.features.dashboard.home

internal fun HomeScreen.onOpenTrending() = openAct(com.dorvotra.player.features.discover.TrendingActivity::class.java)
