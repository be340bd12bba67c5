/*
 * Fixed string values naming the live, movie and series kinds.
 */
package com.dorvotra.player.core.database.entity

object CategoryType {
    const val LIVE = "LIVE"
    const val MOVIE = "MOVIE"
    const val SERIES = "SERIES"
}
