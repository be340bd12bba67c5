package com.dorvotra.player.features.dashboard.home

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Name key for ordering favourites; channels without a name sort as "". */
internal val channelNameKey: (ChannelEntity) -> String = { it.name ?: "" }
