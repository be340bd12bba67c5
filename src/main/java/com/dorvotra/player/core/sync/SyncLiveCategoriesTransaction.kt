/*
 * Replaces all LIVE categories with the given entities, then records the current time under
 * live_categories in the sync metadata.
 */
package com.dorvotra.player.core.sync

import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.SyncMetaEntity

internal class SyncLiveCategoriesTransaction(
	private val manager: SyncManager,
	private val entities: List<CategoryEntity>,
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		// Clearing first removes categories that are missing from the new list.
		manager.db.categoryDao().clearByType(
			"LIVE",
		)
		
		manager.db.categoryDao().upsertAll(
			entities,
		)
		
		manager.db.syncMetaDao().upsert(
			SyncMetaEntity(
				"live_categories",
				System.currentTimeMillis(),
			),
		)
	}
}
