package com.dorvotra.player.features.catchup

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Loads the hero logo and, when it succeeds, shows it in place of the title.
 */
internal class HeroLogoListener(
    private val activity: CatchupActivity,
    private val show: CatchupActivity.Show
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit
    override fun onCancel(request: ImageRequest) = Unit
    override fun onError(request: ImageRequest, result: ErrorResult) = Unit
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Swap the title text for the logo only once the logo has loaded;
        // on error the title text stays. Skip if the hero show has changed
        // since the load started.
        if (activity.heroShow === show) {
            // Logo and title visibility change together so only one is shown at a time.
            activity.heroArtLogo.visibility = View.VISIBLE
            activity.heroTitle.visibility = View.GONE
        }
    }
}
