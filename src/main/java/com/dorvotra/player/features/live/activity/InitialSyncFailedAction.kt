/*
 * Ends a failed initial sync: it cancels the slow-loader job, hides the loader, and shows the
 * error message, or a fallback, in a long toast.
 */
package com.dorvotra.player.features.live.activity

import android.widget.Toast
import kotlinx.coroutines.Job

internal class InitialSyncFailedAction(
    private val slowLoader: Job,
    private val activity: LiveCategoryActivity,
    private val e: Exception
) {
    fun execute() {

        slowLoader.cancel()

        activity.hideLoader()
        Toast.makeText(
            activity,
            e.message ?: "Initial load failed",
            Toast.LENGTH_LONG
        ).show()
    }
}
