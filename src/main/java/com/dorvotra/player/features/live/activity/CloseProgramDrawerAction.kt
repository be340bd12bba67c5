/*
 * Closes the favourites activity's programme drawer of now-and-next listings.
 */
package com.dorvotra.player.features.live.activity

internal class CloseProgramDrawerAction(private val activity: FavoriteChannelsActivity) : () -> Unit {
    override fun invoke() {
        activity.programDrawer.close()
    }
}
