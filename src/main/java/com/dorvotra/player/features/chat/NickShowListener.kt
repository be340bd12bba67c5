/*
 * Sets up the nickname dialog once it is shown. The positive button is taken over, so a tap sends
 * the typed text to the chat API instead of closing the dialog at once. On success the dialog
 * closes and the waiting caller is resumed with the nickname the API returns. On failure the
 * dialog stays open and shows the error message.
 */
package com.dorvotra.player.features.chat

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

internal class NickShowListener(
    private val dlg: AlertDialog,
    private val et: EditText,
    private val panel: ChatPanel,
    private val cont: CancellableContinuation<String?>,
    private val err: TextView,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Buttons exist only after the dialog is shown. Setting this listener replaces
        // AlertDialog's own handler, which would otherwise close the dialog on every tap.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // The call runs in the activity's lifecycle scope, so it is cancelled if the activity
            // is destroyed.
            panel.activity.lifecycleScope.launch {
                runCatching { panel.api.setNick(et.text.toString()) }
                    .onSuccess { n -> dlg.dismiss(); if (cont.isActive) cont.resume(n) }
                    .onFailure { err.text = it.message }
            }
        }
        et.requestFocus()
    }
}
