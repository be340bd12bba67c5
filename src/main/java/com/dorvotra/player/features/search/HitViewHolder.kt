package com.dorvotra.player.features.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** A search suggestion row. */
internal class HitViewHolder(view: View) : RecyclerView.ViewHolder(view)
