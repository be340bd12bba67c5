package com.dorvotra.player.features.chat

/**
 * Invoking this does nothing and returns Unit.
 */
internal object RenderPartyFollow {
    // No-op default action.
    operator fun invoke() {
    }
}
