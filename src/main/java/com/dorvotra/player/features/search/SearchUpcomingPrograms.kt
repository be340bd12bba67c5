package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.EpgEntity

// Programs within the next 48 hours; empty on any failure.
internal suspend fun searchUpcomingPrograms(overlay: SearchOverlay, q: String, now: Long): List<EpgEntity> {
    // The window covers 48 hours: 48 × 3,600,000 = 172,800,000 ms after now.
    val latest = now + 48L * 3_600_000L
    return runCatching { overlay.db.epgDao().searchProgramsInWindow(q, now, latest) }.getOrDefault(emptyList())
}
