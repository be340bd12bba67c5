/*
 * Function object that calls the overlay's voiceKeyboard method on each invoke.
 */
package com.dorvotra.player.features.search

/** Opens the voice keyboard. */
internal class VoiceKeyboardAction(private val overlay: SearchOverlay) : () -> Unit {
    override fun invoke() {
        overlay.voiceKeyboard()
    }
}
