/*
 * Text watcher that sends every edit to the overlay's query with the second argument true,
 * whatever the focus; only afterTextChanged acts.
 */
package com.dorvotra.player.features.search

import android.text.Editable
import android.text.TextWatcher

/** Live query — updates as the user types. */
private class QueryWatcher(private val overlay: SearchOverlay) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * A null Editable becomes an empty query string.
     */
    override fun afterTextChanged(s: Editable?) =
        overlay.setQuery(s?.toString().orEmpty(), true)
}
