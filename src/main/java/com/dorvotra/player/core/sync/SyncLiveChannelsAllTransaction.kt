/*
 * Deletes every channel, inserts the given entities, then stamps live_channels_all with the
 * current time in the sync metadata.
 */
package com.dorvotra.player.core.sync

import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.SyncMetaEntity

internal class SyncLiveChannelsAllTransaction(
	private val manager: SyncManager,
	private val entities: List<ChannelEntity>,
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		// Clearing first drops channels that are absent from the new list.
		manager.db.channelDao().clearAll()
		manager.db.channelDao().upsertAll(
			entities,
		)
		
		manager.db.syncMetaDao().upsert(
			SyncMetaEntity(
				"live_channels_all",
				System.currentTimeMillis(),
			),
		)
	}
}
