/*
 * Coil listener that crossfades the hero from poster to backdrop once the backdrop for streamId
 * has loaded; start, error and cancel events do nothing.
 */
package com.dorvotra.player.features.dashboard.home

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class HeroArtBackdropListener(
    private val screen: HomeScreen,
    private val streamId: Int,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit
    override fun onError(request: ImageRequest, result: ErrorResult) = Unit
    override fun onCancel(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Fade to backdrop when it loads
        if (screen.heroChannel?.streamId != streamId) return
        screen.backdrop.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
        screen.poster.animate()
            .alpha(0f)
            .setDuration(300)
            .start()
    }
}
