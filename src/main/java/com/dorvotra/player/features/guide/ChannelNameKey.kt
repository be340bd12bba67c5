package com.dorvotra.player.features.guide

import com.dorvotra.player.core.database.entity.ChannelEntity

/** Channel name sort key. */
internal val nameKey: (ChannelEntity) -> String = { it.name ?: "" }
