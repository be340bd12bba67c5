/*
 * Orders EPG entries by ascending start timestamp, and a null timestamp compares as 0L.
 */
package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.EpgEntity

internal class EpgStartComparator : Comparator<EpgEntity> {
    override fun compare(o1: EpgEntity, o2: EpgEntity): Int = compareValues(o1.startTimestamp ?: 0L, o2.startTimestamp ?: 0L)
}
