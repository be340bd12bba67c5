/*
 * Debounces category selection from rail focus: each focus gain cancels the pending selection, and
 * only an unlocked category queues a new one.
 */
package com.dorvotra.player.features.livetv

internal class RailFocusListener(
    private val activity: LiveTvActivity,
    private val cat: LiveTvActivity.Cat,
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            activity.pendingCat?.let { activity.handler.removeCallbacks(it) }
            if (!cat.locked) {
                val next = Runnable { activity.selectCategory(cat.id, false) }
                activity.pendingCat = next
                // Selects after 350 ms unless another rail item gains focus first.
                activity.handler.postDelayed(next, 350)
            }
        }
    }
}
