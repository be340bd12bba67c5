package com.dorvotra.player.features.sports

private object BuildMenuAction : () -> Unit {
    /**
     * Does nothing when invoked, so a menu entry bound to it has no effect.
     */
    override fun invoke() = Unit
}
