/*
 * Orders EPG entries by ascending start time; entries without a start timestamp count as
 * Long.MAX_VALUE and sort last.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.entity.EpgEntity

class EpgStartTimeComparator : Comparator<EpgEntity> {

    override fun compare(
        entityA: EpgEntity,
        entityB: EpgEntity,
    ): Int {
        val startA = entityA.startTimestamp ?: Long.MAX_VALUE
        val startB = entityB.startTimestamp ?: Long.MAX_VALUE

        return compareValues(startA, startB)
    }
}
