package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.EpgEntity

// Programs that ended within the last seven days; empty on any failure.
internal suspend fun searchEndedPrograms(overlay: SearchOverlay, q: String, now: Long): List<EpgEntity> {
    // The window covers seven days: 7 × 86,400,000 = 604,800,000 ms before now.
    val earliest = now - 7L * 86_400_000L
    return runCatching { overlay.db.epgDao().searchProgramsEnded(q, earliest, now) }.getOrDefault(emptyList())
}
