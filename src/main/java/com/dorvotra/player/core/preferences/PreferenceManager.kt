package com.dorvotra.player.core.preferences

import android.content.Context

/**
 * The app's settings and stored login, kept in one SharedPreferences file. username and
 * getUsername(), lastSyncTime and setLastSyncTime() read and write the same stored values.
 */
class PreferenceManager(context: Context) {
    private val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    val isAutoVolumeEnabled: Boolean get() = prefs.getBoolean(KEY_AUTO_VOLUME, false)

    /**
     * Every set is written at once with apply, and nothing is cached in this object.
     */
    var isVpnEnabled: Boolean
        get() = prefs.getBoolean(KEY_VPN, false)
        set(value) = prefs.edit().putBoolean(KEY_VPN, value).apply()

    /** Whether the VPN may stay up while the app is in the background. */
    fun hasPersistentVpnAccess(): Boolean = prefs.getBoolean(KEY_VPN_PERSISTENT, false)

    /**
     * The JvmName stops this getter from clashing with getUsername() on the JVM.
     */
    @get:JvmName("usernameValue")
    val username: String get() = getUsername()

    fun getUsername(): String = prefs.getString(KEY_USERNAME, null) ?: ""
    /**
     * Falls back to PANEL_URL until saveLogin stores a server. Unlike SERVER_URL, it is not forced
     * to end in "/", and liveUrl trims any trailing slash.
     */
    fun getServer(): String = prefs.getString(KEY_SERVER, null) ?: PANEL_URL
    fun getPassword(): String = prefs.getString(KEY_PASSWORD, null) ?: ""

    /** Where a stream plays from: the channel's own direct source, else the panel's live address. */
    fun liveUrl(streamId: Int?, directSource: String?): String = directSource?.takeIf { it.isNotBlank() }
        ?: "${getServer().trimEnd('/')}/live/${getUsername()}/${getPassword()}/$streamId.ts"

    /**
     * apply writes in the background, but reads through SharedPreferences see the new values at
     * once.
     */
    fun saveLogin(server: String, username: String, password: String) {
        prefs.edit().putString(KEY_SERVER, server).putString(KEY_USERNAME, username)
            .putString(KEY_PASSWORD, password).apply()
    }

    /** Epoch milliseconds of the last finished sync; 0 before the first. */
    var lastSyncTime: Long
        get() = prefs.getLong(KEY_LAST_SYNC, 0L)
        /**
         * Renamed so this setter does not clash with setLastSyncTime() on the JVM.
         */
        @JvmName("assignLastSyncTime") set(value) = setLastSyncTime(value)

    fun setLastSyncTime(ms: Long) = prefs.edit().putLong(KEY_LAST_SYNC, ms).apply()

    /** Live category ids the user switched off; null until they are first set. */
    var disabledLiveCategoryIds: Set<String>?
        get() = prefs.getStringSet(KEY_DISABLED_LIVE, null)?.toSet()
        set(value) = prefs.edit().putStringSet(KEY_DISABLED_LIVE, value).apply()

    /** Forgets everything stored here (login included), as on logout. */
    fun clear() = prefs.edit().clear().apply()

    companion object {
        /**
         * Base address of the app maker's server, ending in "/". It is a setting, the system
         * property "network24.server", so runs and tests can point it at their own server.
         */
        val SERVER_URL: String
            get() = System.getProperty("network24.server", "http://localhost:8024/").trimEnd('/') + "/"

        /** The IPTV panel's address until a login stores one: the system property "network24.panel". */
        val PANEL_URL: String
            get() = System.getProperty("network24.panel", "http://localhost:8025/")

        // Everything here lives in one file, so clear() on logout also removes the VPN,
        // auto-volume and remember-login settings.
        private const val FILE = "network24_prefs"
        private const val KEY_AUTO_VOLUME = "auto_volume"
        private const val KEY_VPN = "vpn_enabled"
        private const val KEY_VPN_PERSISTENT = "vpn_persistent_access"
        private const val KEY_USERNAME = "username"
        private const val KEY_SERVER = "server"
        private const val KEY_PASSWORD = "password"
        private const val KEY_LAST_SYNC = "last_sync_time"
        private const val KEY_DISABLED_LIVE = "disabled_live_category_ids"
    }

    /** The login form's "remember me": whether it starts filled in with the stored login. */
    var rememberLogin: Boolean
        get() = prefs.getBoolean("remember_login", false)
        set(value) = prefs.edit().putBoolean("remember_login", value).apply()
}
