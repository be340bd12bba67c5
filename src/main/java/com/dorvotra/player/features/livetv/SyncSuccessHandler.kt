/*
 * Stores the sync time, runs the caller's callback, then calls reloadAll(false).
 */
package com.dorvotra.player.features.livetv

import androidx.annotation.MainThread

@MainThread
internal suspend fun LiveTvActivity.handleSyncSuccess(onSuccess: () -> Unit) {
    prefs.lastSyncTime = System.currentTimeMillis()
    onSuccess()
    reloadAll(false)
}
