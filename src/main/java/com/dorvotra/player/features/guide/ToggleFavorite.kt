/*
 * Toggles a live channel's favorite state through the repository, then updates the local favorite
 * ids and shows a toast. Any failure thrown by the repository only shows an error toast.
 */
package com.dorvotra.player.features.guide

import android.view.View
import android.widget.Toast
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.repository.FavoritesRepository

internal suspend fun TvGuideActivity.toggleFavorite(isFav: Boolean, repository: FavoritesRepository, entity: ChannelEntity) {
        runCatching {
            val u = prefs.username
            val sid = entity.streamId.toString()
            if (isFav) repository.removeFavorite(u, "LIVE_CHANNEL", sid)
            else repository.addFavorite(u, "LIVE_CHANNEL", sid)
        }.onSuccess {
            favIds = if (isFav) favIds - entity.streamId else favIds + entity.streamId
            Toast.makeText(this, "${cleanName(entity.name)} ${if (isFav) "removed from" else "added to"} Favorites", Toast.LENGTH_SHORT).show()
            // Chips are rebuilt only when having a favorites chip no longer matches whether any
            // favorites exist, such as after adding the first one.
            if ((chipRow.findViewWithTag<View>("chip:fav") != null) != favIds.isNotEmpty()) { buildChips(); paintChips() }
        }.onFailure { Toast.makeText(this, "Could not update Favorites", Toast.LENGTH_SHORT).show() }
    }
