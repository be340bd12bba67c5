/*
 * Asks the user to confirm adding or removing a live channel from favorites. The current state is
 * read on the IO dispatcher by scanning every favorite row for the key LIVE_CHANNEL:<streamId>,
 * and the wording and button label follow it.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.live.models.LiveChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun confirmToggleFavoriteDialog(
    activity: EpgChannelListActivity,
    channel: LiveChannel,
    streamId: String
) {
    val isFav = withContext(Dispatchers.IO) {
        val dao = DatabaseProvider.get(activity).favoritesDao()
        dao.getAll().any { it.key == "LIVE_CHANNEL:$streamId" }
    }

    val channelName = channel.name ?: "this channel"
    // For example, a favorite named News gives "Do you want to remove News from Favorites?".
    val action = if (isFav) "remove" else "add"
    val direction = if (isFav) "from" else "to"

    activity.showConfirmDialog(
        "Favorites",
        "Do you want to $action $channelName $direction Favorites?",
        if (isFav) "Remove" else "Add",
        onConfirm = {
            activity.toggleChannelFavorite(channel)
        }
    )
}
