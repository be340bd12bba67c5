// Stand-in for the WireGuard backend. The tunnel itself is a device function: WireGuard's
// GoBackend runs wireguard-go through Android's VpnService and native code, which exist only on a
// device. TunnelManager drives the tunnel through WireGuard's Backend interface; here that is
// StandInBackend (below), which only keeps each tunnel's state and config in memory. On a device
// the one line in TunnelManager.backend() becomes GoBackend(context.applicationContext).
package com.dorvotra.player.core.vpn

import android.content.Context
import com.dorvotra.player.features.vpn.repository.ProvisionedTunnel
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config

/** The app's one WireGuard tunnel, to the server the maker's server provisioned. */
object TunnelManager {
    /**
     * Every call addresses this one tunnel by its fixed name.
     */
    private val tunnel = object : Tunnel {
        override fun getName() = "network24"
        override fun onStateChange(newState: Tunnel.State) {}
    }
    private var backend: Backend? = null

    /**
     * Created once on first use; the lock keeps two threads from making two backends.
     */
    @Synchronized
    private fun backend(context: Context): Backend = backend ?: StandInBackend().also { backend = it }

    fun bringUp(context: Context, provisioned: ProvisionedTunnel) {
        backend(context).setState(tunnel, Tunnel.State.UP, provisioned.config)
    }

    fun bringDown(context: Context) {
        // DOWN needs no config, so null is passed.
        backend(context).setState(tunnel, Tunnel.State.DOWN, null)
    }

    fun isUp(context: Context): Boolean = backend(context).getState(tunnel) == Tunnel.State.UP
}

/** Keeps tunnel states in memory in place of GoBackend; it moves no traffic. */
class StandInBackend : Backend {
    /**
     * Tunnel name to its config; a tunnel is up exactly while it has an entry.
     */
    private val up = mutableMapOf<String, Config>()

    /**
     * Copied under the lock, so callers can iterate without holding it.
     */
    override fun getRunningTunnelNames(): Set<String> = synchronized(up) { up.keys.toSet() }

    override fun getState(tunnel: Tunnel): Tunnel.State =
        if (tunnel.name in getRunningTunnelNames()) Tunnel.State.UP else Tunnel.State.DOWN

    /**
     * Always throws: this backend keeps no statistics.
     */
    override fun getStatistics(tunnel: Tunnel): Statistics = throw UnsupportedOperationException("no traffic off a device")

    override fun getVersion() = "stand-in"

    override fun isAlwaysOn() = false

    override fun isLockdownEnabled() = false

    override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        synchronized(up) {
            // TOGGLE turns the tunnel on only when it is not up.
            val on = state == Tunnel.State.UP || (state == Tunnel.State.TOGGLE && tunnel.name !in up)
            // UP with a null config keeps the config already held, and throws when there is none.
            if (on) up[tunnel.name] = config ?: up[tunnel.name] ?: throw IllegalArgumentException("no config")
            else up.remove(tunnel.name)
        }
        // State is read and onStateChange called after the lock is released, so a callback that
        // calls back into the backend cannot deadlock on up.
        val now = getState(tunnel)
        tunnel.onStateChange(now)
        return now
    }
}
