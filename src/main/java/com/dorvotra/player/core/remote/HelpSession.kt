package com.dorvotra.player.core.remote

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Paces RemoteAgent's polling: every SLOW_MS, or every FAST_MS for SESSION_MS after a kick (a
 * message to support, whose answer is then awaited).
 */
object HelpSession {
    const val SLOW_MS = 60_000L
    const val FAST_MS = 5_000L
    const val SESSION_MS = 10 * 60_000L

    @Volatile
    private var until = 0L
    /**
     * Conflated, so several kicks before the loop next waits leave only one pending wake, and
     * trySend never suspends or fails.
     */
    private val wake = Channel<Unit>(Channel.CONFLATED)

    /** Starts or extends the session and makes the agent poll now. */
    fun kick() {
        until = System.currentTimeMillis() + SESSION_MS
        wake.trySend(Unit)
    }

    /** A new app start begins without a session. */
    internal fun reset() {
        until = 0L
        // Drops a wake left by an earlier kick, so a restarted loop does not poll at once.
        wake.tryReceive()
    }

    /** Returns when the next poll is due. */
    internal suspend fun awaitNextPoll() {
        // The pace is chosen when the wait begins, so a kick during a slow wait cuts it short.
        // Timing out returns null rather than throwing.
        withTimeoutOrNull(if (System.currentTimeMillis() < until) FAST_MS else SLOW_MS) { wake.receive() }
    }
}
