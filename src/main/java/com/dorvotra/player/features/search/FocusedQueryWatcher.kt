/*
 * Text watcher that pushes the edited text into the overlay's query, passing true, but only while
 * the text box holds focus; the first two hooks are no-ops.
 */
package com.dorvotra.player.features.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Same as [QueryWatcher] but only while the box has focus. */
internal class FocusedQueryWatcher(
    private val text: EditText,
    private val overlay: SearchOverlay,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // Changes that arrive while the box lacks focus are dropped, and a null Editable becomes
        // an empty query.
        if (text.hasFocus()) overlay.setQuery(s?.toString().orEmpty(), true)
    }
}
