package com.dorvotra.player.features.guide

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

/** Holder for one guide row. */
internal class GuideRowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)
