/*
 * Snaps the favourites carousel so that an item's left edge lines up with the list's left padding,
 * rather than centring it. findSnapView picks the child closest to that line, and
 * calculateDistanceToFinalSnap returns the horizontal scroll needed to reach it.
 */
package com.dorvotra.player.features.live.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Horizontal per-item snap for the category carousel. */
internal class LiveCategorySnapHelper : LinearSnapHelper() {
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // For example, left 120, decoration 8 and padding 16 give a scroll of 96.
        val distanceX =
            targetView.left -
                layoutManager.getLeftDecorationWidth(targetView) -
                layoutManager.paddingLeft
        return intArrayOf(distanceX, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager) return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val edgeView = layoutManager.findViewByPosition(0)
        // Near the start, the list is left where it is: with item 0 200 px wide and 60 px off, 60
        // < 100, so no snap happens.
        if (first == 0 && edgeView != null) {
            val target = edgeView.left - layoutManager.getLeftDecorationWidth(edgeView) - layoutManager.paddingLeft
            if (kotlin.math.abs(target) < edgeView.width / 2) return null
        }
        var minDist = Int.MAX_VALUE
        var best: View? = null
        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val d = kotlin.math.abs(
                child.left - layoutManager.getLeftDecorationWidth(child) - layoutManager.paddingLeft
            )
            // Keeps the child with the smallest absolute offset; on a tie, the earlier child wins.
            if (d < minDist) {
                minDist = d
                best = child
            }
        }
        return best
    }
}
