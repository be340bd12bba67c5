/*
 * Toggles a live category's favourite status, treating cat.fav as the current state; on success it
 * reloads and refocuses that category.
 */
package com.dorvotra.player.features.livetv

import android.view.View
import android.widget.Toast

internal suspend fun LiveTvActivity.toggleFavoriteCategory(cat: LiveTvActivity.Cat) {
    val r = runCatching {
        if (cat.fav) favRepo.removeFavorite(prefs.username, "LIVE_CATEGORY", cat.id)
        else favRepo.addFavorite(prefs.username, "LIVE_CATEGORY", cat.id)
    }
    if (r.isSuccess) {
        Toast.makeText(this, "${niceName(cat.name)} ${if (cat.fav) "removed from" else "added to"} favourite categories", Toast.LENGTH_SHORT).show()
        reloadAll(true)
        // Posted to run after work already queued on the rail; does nothing if no view has the
        // "cat:<id>" tag.
        rail.post { rail.findViewWithTag<View>("cat:${cat.id}")?.requestFocus() }
    }
    if (r.isFailure) Toast.makeText(this, "Could not update favourites", Toast.LENGTH_SHORT).show()
}
