/*
 * Ends a failed category load by clearing the activity's in-flight flag, then showing the
 * exception message, or a fallback text, in a long toast.
 */
package com.dorvotra.player.features.live.activity

import android.widget.Toast

internal class CategoriesLoadFailedAction(
    private val activity: LiveCategoryActivity,
    private val e: Exception
) {
    fun execute() {
        activity.categoryLoadInFlight = false

        Toast.makeText(
            activity,
            e.message ?: "Unknown Error",
            Toast.LENGTH_LONG
        ).show()
    }
}
