/*
 * A shared action that does nothing when invoked and touches no state.
 */
package com.dorvotra.player.features.sports

internal object CancelOptionAction : () -> Unit {
    override fun invoke() = Unit
}
