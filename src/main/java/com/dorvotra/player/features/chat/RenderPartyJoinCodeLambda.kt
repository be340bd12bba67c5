package com.dorvotra.player.features.chat

internal class RenderPartyJoinCodeLambda(private val panel: ChatPanel) : Function1<String, Unit> {
    override fun invoke(c: String) {
        // Join outcome and errors are handled by joinParty.
        panel.joinParty { panel.api.partyJoinCode(c) }
    }
}
