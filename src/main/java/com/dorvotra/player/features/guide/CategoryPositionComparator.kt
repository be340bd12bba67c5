/*
 * Sorts categories in ascending position order; loadLiveGuide uses it to order LIVE categories
 * before filtering them.
 */
package com.dorvotra.player.features.guide

import com.dorvotra.player.core.database.entity.CategoryEntity

import kotlin.comparisons.compareValues

internal class CategoryPositionComparator : java.util.Comparator<CategoryEntity> {
    override fun compare(
        a: CategoryEntity,
        b: CategoryEntity
    ): Int {
        return compareValues(a.position, b.position)
    }
}
