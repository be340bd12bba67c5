/*
 * Click handler for a program hit that wraps the program and its channel in a PlayChannelAction
 * and passes it to overlay.go.
 */
package com.dorvotra.player.features.search

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity

internal class ProgramClickAction(
    private val overlay: SearchOverlay,
    private val entity: EpgEntity,
    private val channel: ChannelEntity,
) : () -> Unit {
    override fun invoke() {
        overlay.go(PlayChannelAction(overlay, entity, channel))
    }
}
