/*
 * Sorts category entities by their position field in ascending order, so lower positions come
 * first.
 */
package com.dorvotra.player.features.catchup

import com.dorvotra.player.core.database.entity.CategoryEntity

import kotlin.comparisons.compareValues

internal class PositionComparator : Comparator<CategoryEntity> {
    override fun compare(a: CategoryEntity, b: CategoryEntity): Int = compareValues(a.position, b.position)
}
