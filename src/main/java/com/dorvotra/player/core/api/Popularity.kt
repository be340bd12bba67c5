package com.dorvotra.player.core.api

/** Orders by the maker's "popular" viewer counts. */
object Popularity {
    /** items by scores[id(item)], highest first; unscored items keep their order after the scored ones. */
    fun <T> rank(items: List<T>, scores: Map<Int, Int>, id: (T) -> Int): List<T> =
        items.sortedByDescending { scores[id(it)] ?: 0 }
}
