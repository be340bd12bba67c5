package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Number key for ordering favourites; channels without a number sort as 0. */
internal val channelNumberKey: (ChannelEntity) -> Int = { it.num ?: 0 }
