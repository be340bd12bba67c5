/*
 * Joins a party by code, handing the join request to panel.joinParty.
 */
package com.dorvotra.player.features.chat

internal class JoinByCodeAction(private val panel: ChatPanel) : Function1<String, Unit> {
    override fun invoke(c: String) {
        panel.joinParty { panel.api.partyJoinCode(c) }
    }
}
