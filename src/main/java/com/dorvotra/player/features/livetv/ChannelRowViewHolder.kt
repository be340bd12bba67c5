/*
 * RecyclerView holder that wraps a channel row's LinearLayout and adds nothing else.
 */
package com.dorvotra.player.features.livetv

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

internal class ChannelRowViewHolder(
    layout: LinearLayout,
) : RecyclerView.ViewHolder(layout)
