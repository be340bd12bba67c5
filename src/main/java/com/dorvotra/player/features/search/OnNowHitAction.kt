/*
 * Callback for an on-now hit: it hands the overlay's go a PlayInListAction, so playing ch within
 * list runs through go.
 */
package com.dorvotra.player.features.search

internal class OnNowHitAction(
    private val overlay: SearchOverlay,
    private val list: List<com.dorvotra.player.core.database.entity.ChannelEntity>,
    private val ch: com.dorvotra.player.core.database.entity.ChannelEntity,
) : () -> Unit {
    override fun invoke() {
        overlay.go(PlayInListAction(overlay, list, ch))
    }
}
