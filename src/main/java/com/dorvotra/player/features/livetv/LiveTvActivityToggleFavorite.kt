/*
 * Toggles a live channel's favourite status through favRepo, keyed by username and the stream id
 * as text; on success it updates favChannelIds, reloads and restores focus.
 */
package com.dorvotra.player.features.livetv

import android.widget.Toast
import com.dorvotra.player.core.database.entity.ChannelEntity

internal suspend fun LiveTvActivity.toggleFavorite(isFav: Boolean, entity: ChannelEntity) {
    val r = runCatching {
        if (isFav) favRepo.removeFavorite(prefs.username, "LIVE_CHANNEL", entity.streamId.toString())
        else favRepo.addFavorite(prefs.username, "LIVE_CHANNEL", entity.streamId.toString())
    }
    if (r.isSuccess) {
        favChannelIds = if (isFav) favChannelIds - entity.streamId else favChannelIds + entity.streamId
        Toast.makeText(this, "${cleanName(entity.name)} ${if (isFav) "removed from" else "added to"} Favorites", Toast.LENGTH_SHORT).show()
        // Index and lastChannelPos are captured before reloadAll(true), so the refresh below uses
        // the values from before the reload.
        val i = channels.indexOfFirst { it.streamId == entity.streamId }; val pos = lastChannelPos
        reloadAll(true)
        // Skipped in the "fav" category or when the channel was not in channels.
        if (catKey != "fav" && i >= 0) { listAdapter.notifyItemChanged(i); focusChannel(pos) }
    }
    if (r.isFailure) Toast.makeText(this, "Could not update Favorites", Toast.LENGTH_SHORT).show()
}
