package com.dorvotra.player.features.guide

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Channel name sort key. */
private val nameKey: (ChannelEntity) -> String = { it.name }
