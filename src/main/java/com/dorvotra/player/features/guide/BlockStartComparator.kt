/*
 * Orders views by the start of the TvGuideActivity.Block held in each view's tag; a tag that is
 * not a Block makes the cast throw.
 */
package com.dorvotra.player.features.guide

import android.view.View

import kotlin.comparisons.compareValues

internal class BlockStartComparator : Comparator<View> {
    override fun compare(a: View, b: View): Int =
        compareValues((a.tag as TvGuideActivity.Block).start, (b.tag as TvGuideActivity.Block).start)
}
