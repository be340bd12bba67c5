/*
 * Callback that loads a title's backdrop into pic through Coil and, once the image arrives, fades
 * pic in, hides logo and shows badge.
 */
package com.dorvotra.player.features.dashboard.home

import android.widget.ImageView
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import org.json.JSONObject

internal class BackdropLoader(private val pic: ImageView, private val logo: ImageView, private val badge: ImageView) : (String, JSONObject) -> Unit {
    override fun invoke(title: String, meta: JSONObject) {
        // A blank or missing backdrop ends the call; otherwise the /w1280/ path segment becomes
        // /w500/, so .../w1280/a.jpg is requested as .../w500/a.jpg.
        val backdrop = meta.optString("backdrop").takeIf { it.isNotBlank() }?.replace("/w1280/", "/w500/") ?: return
        val ctx = pic.context
        val loader = Coil.imageLoader(ctx)
        val req = ImageRequest.Builder(ctx).data(backdrop).target(pic).crossfade(true)
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(r: ImageRequest, res: SuccessResult) {
                    // Runs only on success, so after a failed load pic keeps its alpha and logo
                    // keeps its visibility.
                    pic.animate().alpha(1f).setDuration(350).start(); logo.isVisible = false; badge.isVisible = true
                }
            }).build()
        loader.enqueue(req)
    }
}
