/*
 * Provides a callback that does nothing when invoked.
 */
package com.dorvotra.player.features.chat

private object OnOpenAction : Function0<Unit> {
    override fun invoke() {
    }
}
