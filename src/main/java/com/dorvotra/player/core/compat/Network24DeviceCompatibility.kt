package com.dorvotra.player.core.compat

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

object Network24DeviceCompatibility {
    /** A TV (TV UI mode or the leanback feature) on Android below 8.0 (API 26). */
    fun isLegacyTv(context: Context): Boolean {
        // Either signal is enough. If UiModeManager is null, that check counts as not TV mode.
        val tv = context.getSystemService(UiModeManager::class.java)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        return tv && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }
}
