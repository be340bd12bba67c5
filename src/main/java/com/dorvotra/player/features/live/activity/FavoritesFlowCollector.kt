/*
 * Receives each emitted list of favourite rows. It saves their ids in emitted order, plus a set
 * for lookups, and rebuilds the visible list from the channels held in memory.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.entity.FavoriteEntity

import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesFlowCollector(private val activity: FavoriteChannelsActivity) : FlowCollector<List<FavoriteEntity>> {
    override suspend fun emit(value: List<FavoriteEntity>) {
        activity.currentFavOrder = value.map { it.itemId }
        activity.currentFavIds   = activity.currentFavOrder.toSet()
        activity.refreshFavoriteListFromDb(activity.currentFavIds)
    }
}
