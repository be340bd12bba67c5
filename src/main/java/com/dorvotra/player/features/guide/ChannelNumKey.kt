package com.dorvotra.player.features.guide

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Numeric channel order (unset numbers sink to the end). */
internal val numKey: (ChannelEntity) -> Int = { it.num ?: Int.MAX_VALUE }
