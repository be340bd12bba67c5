package com.dorvotra.player.core.sync

// Default no-op progress callback.
internal object NoProgress : (Int) -> Unit {
    /**
     * Ignores every progress value, so callers need not pass a listener.
     */
    override fun invoke(progress: Int) {
    }
}
