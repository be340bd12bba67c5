package com.dorvotra.player.features.search

/** Types one character into the query. */
internal class TypeCharAction(private val overlay: SearchOverlay, private val c: Char) : () -> Unit {
    /**
     * Appends one character through type, not replacing the query.
     */
    override fun invoke() {
        overlay.type(c.toString())
    }
}
