/*
 * Coil listener that, once the hero logo image for streamId loads, shows heroArtLogo in place of
 * the heroTitle text; other events do nothing.
 */
package com.dorvotra.player.features.dashboard.home

import androidx.core.view.isVisible
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class HeroArtLogoListener(
    private val screen: HomeScreen,
    private val streamId: Int,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit
    override fun onError(request: ImageRequest, result: ErrorResult) = Unit
    override fun onCancel(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Show logo, hide text
        if (screen.heroChannel?.streamId != streamId) return
        screen.heroArtLogo.isVisible = true
        screen.heroTitle.isVisible = false
    }
}
