package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Groups channels by their category id. */
internal fun Iterable<ChannelEntity>.groupByCategory() = groupingBy { it.categoryId }
