/*
 * Runs a suspending join request. On success it stores the room, updates the panel's party state
 * and may follow the host's channel. On failure it shows the error message as a toast.
 */
package com.dorvotra.player.features.chat

import android.widget.Toast
import com.dorvotra.player.features.player.manager.PlayerManager
import org.json.JSONObject

internal class JoinPartyAction(val call: suspend () -> JSONObject, val panel: ChatPanel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        runCatching { call() }
            .onSuccess { room ->
                ChatApi.setParty(panel.activity, room.optString("room"))
                // Keeps the previous code when the response has no code or a blank one.
                panel.partyCode = room.optString("code").ifBlank { panel.partyCode }
                panel.partyInfo = null
                panel.enterRoom()
                panel.renderParty(true)
                room.optJSONObject("channel")?.let { ch ->
                    val id = ch.optInt("id")
                    // Switches only when the host's channel differs from the current stream and
                    // following the host is turned on.
                    if (id != PlayerManager.currentStreamId && ChatApi.followHost(panel.activity))
                        panel.followTo(id, ch.optString("name"))
                }
            }
            .onFailure { Toast.makeText(panel.activity, it.message, Toast.LENGTH_LONG).show() }
    }
}
