/*
 * A shared BooleanRef flag keeps log uploads from overlapping. The upload runs in the dialog's
 * lifecycle scope and reports its result in the status view.
 */
package com.dorvotra.player.features.player.ui.dialogs

import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.core.diagnostics.AppLogs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Sends the app logs once at a time and shows the returned support code.
internal class SendLogsAction(
    private val dialog: StreamInfoDialog,
    private val sending: Ref.BooleanRef,
    private val status: TextView,
) : () -> Unit {
    override fun invoke() {
        // Taps during a send are ignored; the flag is set before launching, so a quick second tap
        // cannot start another.
        if (sending.element) return
        sending.element = true
        status.text = "Sending…"
        dialog.lifecycleScope.launch {
            val r = runCatching { AppLogs.send(dialog.ctx, "viewer (Stream health)") }
            r.onSuccess { c ->
                status.text = "Sent  ·  code $c"
                Toast.makeText(dialog.ctx, "Logs sent. Tell support this code: $c", Toast.LENGTH_LONG).show()
            }.onFailure {
                status.text = "Not sent - " + (it.message ?: "try again")
            }
            // runCatching routes errors to onFailure, so the flag is cleared after either outcome.
            sending.element = false
        }
    }
}
