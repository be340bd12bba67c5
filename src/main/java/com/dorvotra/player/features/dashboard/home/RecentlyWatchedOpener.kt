/*
 * Click action that opens RecentlyWatchedActivity through the screen's openAct helper.
 */
package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.features.live.activity.RecentlyWatchedActivity

internal class RecentlyWatchedOpener(
    private val screen: HomeScreen,
) : () -> Unit {
    override fun invoke() {
        screen.openAct(RecentlyWatchedActivity::class.java)
    }
}
