package com.dorvotra.player.core.diagnostics

/** What playback went through (errors, speed tests), the newest MAX lines, sent with the logs. */
object PlaybackLog {
    enum class Kind { INFO, ERROR }

    const val MAX = 200
    private val lines = ArrayDeque<String>()

    @Synchronized
    fun add(kind: Kind, message: String) {
        lines.addLast("${System.currentTimeMillis()} $kind $message")
        // Drops the oldest line once past MAX, so at most 200 lines are kept.
        if (lines.size > MAX) lines.removeFirst()
    }

    @Synchronized
    fun text(): String = lines.joinToString("\n")
}
