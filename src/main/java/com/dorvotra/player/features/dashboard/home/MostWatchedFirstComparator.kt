/*
 * Orders categories so that those with higher watch counts come first.
 */
package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.CategoryEntity

import kotlin.comparisons.compareValues

internal class MostWatchedFirstComparator(private val watched: Map<String, Int>) : Comparator<CategoryEntity> {
    /**
     * Passing b before a gives descending order, and compareValues ranks null lowest, so
     * categories missing from the map sort last; counts 5 and 2 put the 5 first.
     */
    override fun compare(a: CategoryEntity, b: CategoryEntity): Int =
        compareValues(watched[b.categoryId], watched[a.categoryId])
}
