/*
 * Maps a channel to its name, turning a null name into "".
 */
package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.ChannelEntity

internal val ChannelNameOrEmpty: (ChannelEntity) -> String = { c -> c.name ?: "" }
