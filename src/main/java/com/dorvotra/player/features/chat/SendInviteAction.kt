/*
 * Sends an invite for the panel's current room to the given name from the activity's lifecycle
 * scope, and reports the result by toast.
 */
package com.dorvotra.player.features.chat

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SendInviteAction(private val panel: ChatPanel) : Function1<String, Unit> {
    override fun invoke(n: String) {
        panel.activity.lifecycleScope.launch {
            // The success toast shows whatever value the invite call returns.
            runCatching { panel.api.invite(panel.room, n) }
                .onSuccess { Toast.makeText(panel.activity, "Invite sent to $it", Toast.LENGTH_SHORT).show() }
                .onFailure { Toast.makeText(panel.activity, it.message, Toast.LENGTH_LONG).show() }
        }
    }
}
