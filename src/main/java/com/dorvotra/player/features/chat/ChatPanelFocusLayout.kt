/*
 * Keeps D-pad or keyboard focus inside the chat panel: when no focusable view lies in the
 * requested direction, focus stays on the current view and does not leave the panel.
 */
package com.dorvotra.player.features.chat

import android.view.FocusFinder
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

class ChatPanelFocusLayout(activity: AppCompatActivity) : FrameLayout(activity) {
    override fun focusSearch(focused: View?, direction: Int): View? {
        // The search covers only this layout's descendants, not the whole window.
        val next = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        return next ?: focused
    }
}
