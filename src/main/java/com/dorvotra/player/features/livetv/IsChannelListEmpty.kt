/*
 * Suspends to load every channel from the database and reports whether there are none.
 */
package com.dorvotra.player.features.livetv

internal suspend fun LiveTvActivity.isChannelListEmpty() = db.channelDao().getAll().isEmpty()
