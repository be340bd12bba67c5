package com.dorvotra.player.core.diagnostics

import android.content.Context
import android.os.Build

/** Describes this install at the top of every saved crash and uploaded log. */
object Network24CrashReporter {
    @Volatile
    var header: String = ""
        private set

    /**
     * Until this runs, header is empty, so an earlier crash is saved without the install line.
     */
    fun initialize(context: Context, legacyTv: Boolean) {
        // If the lookup fails or versionName is null, the line reads "null".
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        header = "app ${context.packageName} $version\n" +
            "device ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})" +
            (if (legacyTv) ", legacy TV" else "") + "\n"
    }
}
