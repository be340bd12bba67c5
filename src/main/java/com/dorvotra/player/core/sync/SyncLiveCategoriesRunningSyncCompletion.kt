/*
 * Called with an optional cause, it launches a coroutine that clears the shared active categories
 * sync while holding its mutex.
 */
package com.dorvotra.player.core.sync

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

// Clears the active categories sync once this sync has completed.
internal class SyncLiveCategoriesRunningSyncCompletion(
	private val newSync: Deferred<SyncResult>,
) : (Throwable?) -> Unit {
	override fun invoke(
		cause: Throwable?,
	) {
		SyncManager.categoriesSyncScope.launch {
			SyncManager.categoriesSyncMutex.withLock {
				// The identity check leaves in place a newer sync that has replaced this one.
				if (SyncManager.activeCategoriesSync === newSync) {
					SyncManager.activeCategoriesSync = null
				}
			}
		}
		
		
	}
}
