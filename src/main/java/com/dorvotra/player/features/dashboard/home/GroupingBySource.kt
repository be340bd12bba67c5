/*
 * Groups strings by their own value, so Grouping operations such as eachCount tally how often each
 * string repeats.
 */
package com.dorvotra.player.features.dashboard.home

import kotlin.collections.Grouping

internal class GroupingBySource(
    private val source: Iterable<String>,
) : Grouping<String, String> {
    override fun sourceIterator(): Iterator<String> = source.iterator()
    override fun keyOf(element: String) = element
}
