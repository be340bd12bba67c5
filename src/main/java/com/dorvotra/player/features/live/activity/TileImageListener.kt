/*
 * Coil listener that reframes a tile's ImageView only after its image loads successfully; on error
 * or cancellation the view keeps whatever scale type and padding it already had.
 */
package com.dorvotra.player.features.live.activity

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Listener that switches the image to fit-center framing with padding once it has loaded. */
class TileImageListener(
    private val imageView: ImageView,
    private val activity: RecentlyWatchedActivity,
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The insets go through the activity's dp helper: 40 on the left and right, 24 on the top
        // and bottom.
        imageView.setPadding(activity.dp(40), activity.dp(24), activity.dp(40), activity.dp(24))
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onCancel(request: ImageRequest) {
    }
}
