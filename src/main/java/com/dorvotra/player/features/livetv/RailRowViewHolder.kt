/*
 * RecyclerView holder that wraps a rail row's LinearLayout and adds nothing else.
 */
package com.dorvotra.player.features.livetv

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

internal class RailRowViewHolder(
    layout: LinearLayout,
) : RecyclerView.ViewHolder(layout)
