/*
 * Orders support channels by the earliest HelpCenter.TOP entry their name contains, ignoring case;
 * channels matching none rank 99 and compare equal.
 */
package com.dorvotra.player.features.help

import com.dorvotra.player.common.models.SupportChannel

class SupportChannelTopComparator : Comparator<SupportChannel> {
    override fun compare(a: SupportChannel, b: SupportChannel): Int {
        val index0 = HelpCenter.TOP.indexOfFirst { a.name.contains(it, ignoreCase = true) }
        val index1 = HelpCenter.TOP.indexOfFirst { b.name.contains(it, ignoreCase = true) }

        // For example, a match at index 2 sorts before any unmatched channel at 99.
        return compareValues(if (index0 >= 0) index0 else 99, if (index1 >= 0) index1 else 99)
    }
}
