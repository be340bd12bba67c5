/*
 * Orders shows by p.start, earliest first; equal starts compare as zero.
 */
package com.dorvotra.player.features.catchup

import kotlin.comparisons.compareValues

internal class StartAscendingComparator : Comparator<CatchupActivity.Show> {
    override fun compare(a: CatchupActivity.Show, b: CatchupActivity.Show): Int =
        compareValues(a.p.start, b.p.start)
}
