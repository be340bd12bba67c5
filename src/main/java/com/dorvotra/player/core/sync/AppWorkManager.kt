package com.dorvotra.player.core.sync

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * The app's WorkManager, started here with the default configuration on first use: the manifest
 * leaves WorkManagerInitializer out, as Robolectric runs no manifest provider.
 */
internal fun workManager(context: Context): WorkManager = synchronized(WorkManager::class.java) {
    // WorkManager.initialize throws if called twice. The lock makes check and initialize one step
    // across threads.
    if (!WorkManager.isInitialized()) WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
    WorkManager.getInstance(context)
}
