package com.dorvotra.player.features.sports

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

/** View holder wrapping one card layout. */
internal class CardViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root)
