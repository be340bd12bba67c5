package com.dorvotra.player.features.live.activity

internal class ShowFsUiWithTimeoutAction2(private val activity: FavoriteChannelsActivity) : () -> Unit {
    override fun invoke() {
        // Holds a reference to the activity and only forwards to its fullscreen timeout.
        activity.showFsUiWithTimeout()
    }
}
