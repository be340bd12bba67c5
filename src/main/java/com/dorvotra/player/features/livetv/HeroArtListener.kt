/*
 * Fades in the activity's backdrop when a hero image loads, unless the activity has since moved on
 * to another title.
 */
package com.dorvotra.player.features.livetv

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class HeroArtListener(
    private val activity: LiveTvActivity,
    private val title: String
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // only if the hero art is still for this title
        if (activity.heroArtFor == title)
            activity.backdrop.animate().alpha(0.85f).setDuration(400).start()
    }
    /**
     * Start, cancel and error leave the backdrop's opacity unchanged.
     */
    override fun onStart(request: ImageRequest) {}
    override fun onCancel(request: ImageRequest) {}
    override fun onError(request: ImageRequest, result: ErrorResult) {}
}
