/*
 * Orders shows by p.end, latest first, by passing b before a to compareValues.
 */
package com.dorvotra.player.features.catchup

import kotlin.comparisons.compareValues

internal class EndDescendingComparator : Comparator<CatchupActivity.Show> {
    override fun compare(a: CatchupActivity.Show, b: CatchupActivity.Show): Int =
        compareValues(b.p.end, a.p.end)
}
