package com.dorvotra.player.features.live.activity

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Holds a single channel tile. */
class TileViewHolder(v: FrameLayout) : RecyclerView.ViewHolder(v)
