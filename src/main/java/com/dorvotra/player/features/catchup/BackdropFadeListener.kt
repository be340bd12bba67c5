/*
 * Fades the catchup backdrop in over 500 ms once its image load succeeds. Start, error and cancel
 * do nothing, so a failed load leaves the backdrop's alpha as it was.
 */
package com.dorvotra.player.features.catchup

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class BackdropFadeListener(
    private val activity: CatchupActivity,
    private val show: CatchupActivity.Show
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit
    override fun onError(request: ImageRequest, result: ErrorResult) = Unit
    override fun onCancel(request: ImageRequest) = Unit
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Reference check skips a load that finishes after the hero has moved to another show.
        if (activity.heroShow === show) {
            activity.backdrop.animate().alpha(1f).setDuration(500).start()
        }
    }
}
