package com.dorvotra.player.core.compat

import android.os.Build

/**
 * The app installs from Android 5.0 (minSdk 21), but its libraries (the WireGuard tunnel among
 * them) need Android 7.0 (API 24). Older devices start no service or worker; their state is the
 * device's Android level, fixed before Application.onCreate runs.
 */
object UnsupportedDeviceGate {
    const val MIN_SDK = Build.VERSION_CODES.N

    /**
     * Worked out from the device's API level on each read. For example, API 23 gives true.
     */
    val isUnsupported: Boolean get() = Build.VERSION.SDK_INT < MIN_SDK
}
