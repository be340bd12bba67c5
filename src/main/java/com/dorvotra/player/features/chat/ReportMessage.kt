package com.dorvotra.player.features.chat

import android.widget.Toast

/**
 * The thanks toast shows once the report is taken; a failed report shows its error instead.
 */
internal suspend fun reportMessage(panel: ChatPanel, msg: ChatApi.Msg) {
    runCatching { panel.api.report(msg.id) }
        .onSuccess { Toast.makeText(panel.activity, "Thanks - reported.", Toast.LENGTH_SHORT).show() }
        .onFailure { Toast.makeText(panel.activity, it.message, Toast.LENGTH_LONG).show() }
}
