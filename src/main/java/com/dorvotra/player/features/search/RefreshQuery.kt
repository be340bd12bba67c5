package com.dorvotra.player.features.search

import kotlinx.coroutines.delay

// Debounces typing before re-rendering; a blank query renders at once.
internal suspend fun refreshQuery(overlay: SearchOverlay, q: String) {
    // Only non-blank queries wait 220 ms, so clearing the box re-renders without waiting.
    if (q.isBlank()) delay(0L) else delay(220L)
    overlay.render()
}
