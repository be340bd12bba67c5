/*
 * Callback that starts ch through ChannelLauncher and passes the whole list with it, so the
 * launcher receives the surrounding channels as well as the chosen one.
 */
package com.dorvotra.player.features.search

import com.dorvotra.player.features.discover.ChannelLauncher

internal class PlayInListAction(
    private val overlay: SearchOverlay,
    private val list: List<com.dorvotra.player.core.database.entity.ChannelEntity>,
    private val ch: com.dorvotra.player.core.database.entity.ChannelEntity,
) : () -> Unit {
    override fun invoke() {
        ChannelLauncher.play(overlay.act, list, ch)
    }
}
