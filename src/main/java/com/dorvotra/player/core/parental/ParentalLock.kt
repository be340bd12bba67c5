package com.dorvotra.player.core.parental

import android.content.Context

/** The parental lock: on or off, and the live category ids it hides; kept on the device. */
object ParentalLock {
    private fun prefs(context: Context) = context.getSharedPreferences("parental_lock", Context.MODE_PRIVATE)

    fun isEnabled(context: Context): Boolean = prefs(context).getBoolean("enabled", false)

    /**
     * toSet hands callers a copy, not the set instance SharedPreferences holds.
     */
    fun lockedIds(context: Context): Set<String> = prefs(context).getStringSet("locked_ids", null)?.toSet() ?: emptySet()

    /** The ids hidden now: lockedIds while the lock is on, else none. */
    fun activeLockedIds(context: Context): Set<String> = if (isEnabled(context)) lockedIds(context) else emptySet()

    fun set(context: Context, enabled: Boolean, lockedIds: Set<String>) {
        // Both values go in one edit, so the flag and the ids are saved together.
        prefs(context).edit().putBoolean("enabled", enabled).putStringSet("locked_ids", lockedIds).apply()
    }
}
