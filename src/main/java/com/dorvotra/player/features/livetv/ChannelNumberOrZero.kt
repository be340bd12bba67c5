/*
 * Maps a channel to its number, treating a missing number as zero.
 */
package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.ChannelEntity

private val ChannelNumberOrZero: (ChannelEntity) -> Int = { c -> c.num ?: 0 }
