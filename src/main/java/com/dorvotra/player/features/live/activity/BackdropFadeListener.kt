/*
 * Coil image-request listener that reacts only when the image loads successfully, by animating the
 * activity's backdrop view; start, error and cancel do nothing.
 */
package com.dorvotra.player.features.live.activity

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Fades the backdrop in once it has loaded. */
class BackdropFadeListener(private val activity: RecentlyWatchedActivity) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Fades to 0.9 rather than full opacity over 400 ms, so a failed load leaves the
        // backdrop's alpha unchanged.
        activity.backdrop.animate().alpha(0.9f).setDuration(400).start()
    }
    override fun onError(request: ImageRequest, result: ErrorResult) {
    }
    override fun onCancel(request: ImageRequest) {
    }
}
