/*
 * Toggles a reminder for one programme on a channel, saves the current query, shows a toast saying
 * whether the reminder is now on, and then redraws the overlay.
 */
package com.dorvotra.player.features.search

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ReminderToggleAction(
    private val overlay: SearchOverlay,
    private val ch: com.dorvotra.player.core.database.entity.ChannelEntity,
    private val s: Long,
    private val p: com.dorvotra.player.core.database.entity.EpgEntity,
) : () -> Unit {
    override fun invoke() {
        // The returned flag picks the toast text: true gives the reminder message, false gives
        // "Reminder removed".
        val on = com.dorvotra.player.features.reminders.Reminders.toggle(
            overlay.act, ch.streamId, s, overlay.cleanTitle(p.title), overlay.clean(ch.name))
        overlay.remember(overlay.query)
        android.widget.Toast.makeText(overlay.act,
            if (on) "We'll remind you 2 minutes before ${overlay.cleanTitle(p.title)}"
            else "Reminder removed", android.widget.Toast.LENGTH_SHORT).show()
        (overlay.act as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch {
            overlay.render()
        }
    }
}
