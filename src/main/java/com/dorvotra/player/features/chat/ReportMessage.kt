package com.dorvotra.player.features.chat

import android.widget.Toast

/**
 * The report call's failure is swallowed, so the thanks toast shows either way.
 */
internal suspend fun reportMessage(panel: ChatPanel, msg: ChatApi.Msg) {
    runCatching { panel.api.report(msg.id) }
    Toast.makeText(panel.activity, "Thanks - reported.", Toast.LENGTH_SHORT).show()
}
