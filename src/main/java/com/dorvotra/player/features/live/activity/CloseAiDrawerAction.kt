/*
 * Closes the favourites activity's full-screen AI drawer when invoked.
 */
package com.dorvotra.player.features.live.activity

internal class CloseAiDrawerAction(private val activity: FavoriteChannelsActivity) : () -> Unit {
    override fun invoke() {
        activity.aiDrawer.close()
    }
}
