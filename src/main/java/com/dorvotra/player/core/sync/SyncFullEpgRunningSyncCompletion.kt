package com.dorvotra.player.core.sync

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

// Clears the active full EPG sync once this sync has completed.
internal class SyncFullEpgRunningSyncCompletion(
	private val newSync: Deferred<SyncResult>,
) : (Throwable?) -> Unit {
	override fun invoke(
		cause: Throwable?,
	) {
		// Runs in the scope because the mutex needs a suspending lock.
		SyncManager.fullEpgSyncScope.launch {
			SyncManager.fullEpgSyncMutex.withLock {
				// Identity check keeps a newer sync registered after this one finishes.
				if (SyncManager.activeFullEpgSync === newSync) {
					SyncManager.activeFullEpgSync = null
				}
			}
		}
		
		
	}
}
