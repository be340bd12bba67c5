/*
 * Saves the sort mode picked at an index in the dialog, then re-sorts the current favourites and
 * confirms the choice with a short toast.
 */
package com.dorvotra.player.features.live.activity

import android.widget.Toast

import com.dorvotra.player.core.database.repository.FavoritesOrder

internal class SortModeSelected(private val order: FavoritesOrder, private val activity: FavoriteChannelsActivity, private val modes: List<String>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index must fall within modes, the same list the dialog rows were built from.
        order.setMode(activity, modes[index])
        activity.refreshFavoriteListFromDb(activity.currentFavIds)
        Toast.makeText(activity, "Favorites: ${order.label(modes[index])}",
            Toast.LENGTH_SHORT).show()
    }
}
