/*
 * Reads a channel's name, which may be null, as a selector.
 */
package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.ChannelEntity

private val ChannelName: (ChannelEntity) -> String? = { c -> c.name }
