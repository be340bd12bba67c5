/*
 * Reports a failed data initialisation. It logs the error with its stack trace under the N24-PERF
 * tag, then shows its message, or a fallback, in a long toast.
 */
package com.dorvotra.player.features.live.activity

import android.util.Log
import android.widget.Toast

internal class DataInitFailedAction(
    private val error: Exception,
    private val activity: LiveCategoryActivity
) {
    fun execute() {

        Log.e(
            "N24-PERF",
            "phase=LiveCategory.dataInitialization failed",
            error
        )

        Toast.makeText(
            activity,
            error.message ?: "Initial load failed",
            Toast.LENGTH_LONG
        ).show()
    }
}
