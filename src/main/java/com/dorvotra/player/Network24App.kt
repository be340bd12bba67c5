/*
 * Starts app-wide services when the process starts and tracks which activity is in the foreground.
 * In onCreate, Firebase is set up first. On an unsupported device it stops there; otherwise it
 * sets up routing, schedules the three background jobs, applies the saved auto-volume setting,
 * registers activity callbacks, and starts remote, crash and log handling. A process-level
 * observer watches for the app going to the background and then turns off a non-persistent VPN on
 * a background coroutine. The activity callbacks keep the companion's currentActivity pointing at
 * the most recently started or resumed activity.
 */
package com.dorvotra.player

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvotra.player.core.audio.AutoVolume
import com.dorvotra.player.core.compat.Network24DeviceCompatibility
import com.dorvotra.player.core.compat.UnsupportedDeviceGate
import com.dorvotra.player.core.diagnostics.AppLogs
import com.dorvotra.player.core.diagnostics.Network24CrashReporter
import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.core.remote.RemoteAgent
import com.dorvotra.player.core.sync.AutoCleanWorker
import com.dorvotra.player.core.sync.AutoRefreshWorker
import com.dorvotra.player.core.vpn.TunnelManager
import com.dorvotra.player.features.discover.TeamAlerts
import com.dorvotra.player.features.vpn.repository.VpnProvisioningRepository
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Network24App : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Stays null until the first activity starts or resumes; set back to null when that same
         * activity pauses.
         */
        var currentActivity: Activity? = null
    }

    /** Whether the device is a legacy TV. Computed once. */
    private val legacyTv: Boolean by lazy { Network24DeviceCompatibility.isLegacyTv(this) }

    override fun onCreate() {
        super.onCreate()
        // Runs before the device check, so Firebase is set up even on unsupported devices.
        FirebaseApp.initializeApp(this)
        // Unsupported devices skip every service and worker.
        if (UnsupportedDeviceGate.isUnsupported) return
        ServerRoute.init(this)
        AutoRefreshWorker.schedule(this)
        AutoCleanWorker.schedule(this)
        TeamAlerts.schedule(this)
        AutoVolume.enabled = PreferenceManager(this).isAutoVolumeEnabled
        // Registered only after the device check, so on unsupported devices currentActivity always
        // stays null.
        registerActivityLifecycleCallbacks(this)

        RemoteAgent.init(this)
        // This is where legacyTv is first read, so the lazy device check runs at this point.
        Network24CrashReporter.initialize(this, legacyTv)
        AppLogs.installCrashSaver(this)

        // When the app goes to the background and persistent VPN access has not been granted,
        // turn the VPN flag off, bring the tunnel down and release the provisioned VPN.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner reports onStop for the app as a whole leaving the foreground,
            // not for each activity.
            override fun onStop(owner: LifecycleOwner) {
                val pm = PreferenceManager(this@Network24App)
                if (pm.isVpnEnabled && !pm.hasPersistentVpnAccess()) {
                    // The flag is cleared on the main thread before teardown starts, so the next
                    // stop skips this block even if the teardown below fails.
                    pm.isVpnEnabled = false
                    // Each step has its own try, so a failure bringing the tunnel down does not
                    // stop release from running; errors are ignored.
                    CoroutineScope(Dispatchers.IO).launch {
                        try { TunnelManager.bringDown(this@Network24App) } catch (_: Exception) {}
                        try {
                            VpnProvisioningRepository(pm).release()
                        } catch (_: Exception) {}
                    }
                }
            }
        })
    }

    override fun onActivityResumed(activity: Activity) { currentActivity = activity }
    override fun onActivityStarted(activity: Activity) { currentActivity = activity }
    override fun onActivityPaused(activity: Activity) {
        // The check keeps a newer activity that is already tracked from being cleared when an
        // older one pauses late.
        if (currentActivity == activity) currentActivity = null
    }
    /**
     * The other callbacks are no-ops; only start, resume and pause affect tracking.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
