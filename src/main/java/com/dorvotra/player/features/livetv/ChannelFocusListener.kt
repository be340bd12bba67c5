/*
 * Focus callback for one channel row: gaining focus records the row position and schedules a
 * preview of that channel, while every focus change, gained or lost, repaints the row.
 */
package com.dorvotra.player.features.livetv

import android.widget.LinearLayout

import com.dorvotra.player.core.database.entity.ChannelEntity

internal class ChannelFocusListener(
    private val activity: LiveTvActivity,
    private val position: Int,
    private val channel: ChannelEntity,
    private val row: LinearLayout,
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            activity.lastChannelPos = position
            activity.schedulePreview(channel)
        }
        activity.paintRow(row, channel, hasFocus)
    }
}
