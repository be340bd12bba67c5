package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Groups channels by their category id. */
private fun Iterable<ChannelEntity>.groupByCategory() = groupingBy { it.categoryId }
