/*
 * Flips one live channel's favourite state: it looks for the key among locally stored favourites,
 * asks the repository to remove or add it, and then shows a toast naming the channel.
 */
package com.dorvotra.player.features.live.activity

import android.widget.Toast

import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.live.models.LiveChannel

internal suspend fun ChannelListActivity.toggleChannelFavorite(
    streamId: String,
    userId: String,
    channel: LiveChannel
) {
    // Stream 42 gives "LIVE_CHANNEL:42", which is compared with each stored key, while the
    // repository calls get the type and the bare id separately.
    val favoriteKey = "LIVE_CHANNEL:$streamId"
    val currentFavorites = DatabaseProvider.get(this).favoritesDao().getAll()
    val isFavorite = currentFavorites.any { it.key == favoriteKey }

    if (isFavorite) {
        favRepo.removeFavorite(userId, "LIVE_CHANNEL", streamId)
        Toast.makeText(
            this,
            "${channel.name} removed from Favorites",
            Toast.LENGTH_SHORT
        ).show()
    } else {
        favRepo.addFavorite(userId, "LIVE_CHANNEL", streamId)
        Toast.makeText(
            this,
            "${channel.name} added to Favorites",
            Toast.LENGTH_SHORT
        ).show()
    }
}
