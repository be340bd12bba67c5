/*
 * Joins the room named in an invite's "room" field, deferring the request to panel.joinParty.
 */
package com.dorvotra.player.features.chat

import org.json.JSONObject

internal class JoinInvitedRoomAction(private val panel: ChatPanel, private val inv: JSONObject) : Function0<Unit> {
    override fun invoke() {
        panel.joinParty { panel.api.partyJoinRoom(inv.optString("room")) }
    }
}
