package com.dorvotra.player.features.player.ui

import androidx.media3.ui.PlayerView

object SubtitlePlacement {
    // Fraction of the view height to lift the caption text when the
    // controller is visible.
    private const val LIFT_FRACTION = 0.43f
    private const val ANIM_MS = 200L

    fun update(playerView: PlayerView, controlsVisible: Boolean) {
        val subtitleView = (playerView.subtitleView ?: return)
        // Negative moves the captions up: a 1000 px tall view lifts them 430 px.
        val targetY = if (controlsVisible) -playerView.height * LIFT_FRACTION else 0f
        // Cancelling first keeps an unfinished animation from overriding the new target.
        subtitleView.animate().cancel()
        subtitleView.animate()
            .translationY(targetY)
            .setDuration(ANIM_MS)
            .start()
    }
}
