/*
 * Wraps a programme and its channel as a no-argument callback that passes both to the overlay's
 * watchCatchup when invoked.
 */
package com.dorvotra.player.features.search

internal class CatchupHitAction(
    private val overlay: SearchOverlay,
    private val p: com.dorvotra.player.core.database.entity.EpgEntity,
    private val ch: com.dorvotra.player.core.database.entity.ChannelEntity,
) : () -> Unit {
    override fun invoke() {
        overlay.watchCatchup(p, ch)
    }
}
