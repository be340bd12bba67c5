package com.dorvotra.player.features.livetv

import android.view.View

/** Options panel. items = (label, action); picking an entry runs its action. */
internal fun LiveTvActivity.options(anchor: View, items: List<Pair<String, () -> Unit>>) {
    // The action runs for the entry at the picked index; indices follow the order of items.
    val pop = themedPopup(18) { w, m -> items(items, w, m) { items[it].second() } }
    // The panel opens against anchor, the view that was picked to bring it up.
    showPopupAt(pop, anchor)
}
