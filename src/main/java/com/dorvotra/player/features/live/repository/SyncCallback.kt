package com.dorvotra.player.features.live.repository

/**
 * Outcome and progress of a library sync.
 */
interface SyncCallback {
    fun onSuccess()

    /**
     * message is the exception's message, or its toString when the message is null.
     */
    fun onError(message: String)

    /** Overall percent, 0 to 100, rising. */
    fun onProgress(percent: Int) {}
}
