/*
 * Checks favorites by loading all rows and matching the LIVE_CHANNEL:<streamId> key, without
 * switching dispatcher.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.DatabaseProvider

suspend fun EpgChannelListActivity.isChannelFavorite(streamId: String): Boolean {
    val dao = DatabaseProvider.get(this).favoritesDao()
    return dao.getAll().any { it.key == "LIVE_CHANNEL:$streamId" }
}
