/*
 * Coil listener that fades the guide backdrop to 0.9 alpha over 400 ms once its image loads;
 * start, cancel and error do nothing.
 */
package com.dorvotra.player.features.guide

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class HeroTitleListener(private val activity: TvGuideActivity, private val title: String) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // The fade is skipped when the hero title no longer matches the title this request was
        // made for.
        if (activity.heroTitle.text.toString() == title) activity.backdrop.animate().alpha(0.9f).setDuration(400).start()
    }
    override fun onCancel(request: ImageRequest) {}
    override fun onError(request: ImageRequest, result: ErrorResult) {}
    override fun onStart(request: ImageRequest) {}
}
