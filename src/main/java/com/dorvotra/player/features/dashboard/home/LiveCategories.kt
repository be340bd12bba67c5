/*
 * Returns the categories of type LIVE from the database, sorted by ascending position.
 */
package com.dorvotra.player.features.dashboard.home

suspend fun HomeScreen.liveCategories() =
    db.categoryDao().getByType("LIVE").sortedBy { it.position }
