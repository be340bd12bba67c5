package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Sort key: channels without a number go last. */
internal val ChannelNumberOrMax: (ChannelEntity) -> Int = { c -> c.num ?: Int.MAX_VALUE }
