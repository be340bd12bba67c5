package com.dorvotra.player.features.livetv

/** Empty action for menu entries that do nothing. */
internal object MenuNoOpAction : (() -> Unit) {
    /**
     * Does nothing on purpose.
     */
    override fun invoke() {}
}
