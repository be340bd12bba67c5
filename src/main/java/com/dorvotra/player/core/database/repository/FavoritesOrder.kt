package com.dorvotra.player.core.database.repository

import android.content.Context

/** How the favourites list is sorted; the chosen mode is saved on the device. */
object FavoritesOrder {
    const val ADDED = "added"
    const val NAME = "name"
    const val NUMBER = "number"

    val modes = listOf(ADDED, NAME, NUMBER)

    fun label(mode: String): String = when (mode) {
        NAME -> "Name (A-Z)"
        NUMBER -> "Channel number"
        else -> "Order added"
    }

    /**
     * An unsaved mode means ADDED. An unknown saved value also sorts as ADDED and is labelled
     * "Order added".
     */
    fun mode(context: Context): String = prefs(context).getString(KEY, null) ?: ADDED

    fun setMode(context: Context, mode: String) = prefs(context).edit().putString(KEY, mode).apply()

    /** items in the saved mode's order; ADDED keeps the order they come in. */
    fun <T> apply(context: Context, items: List<T>, name: (T) -> String, number: (T) -> Int): List<T> =
        when (mode(context)) {
            // The sort is stable, so equal names keep the order they came in.
            NAME -> items.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, name))
            // Stable here too: channels with the same number keep their incoming order.
            NUMBER -> items.sortedBy(number)
            else -> items
        }

    private fun prefs(context: Context) = context.getSharedPreferences("favorites_order", Context.MODE_PRIVATE)

    private const val KEY = "mode"
}
