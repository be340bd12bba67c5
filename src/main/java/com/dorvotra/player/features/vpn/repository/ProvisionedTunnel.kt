/*
 * Pairs a WireGuard Config with an optional server id that may be null.
 */
package com.dorvotra.player.features.vpn.repository

import com.wireguard.config.Config

data class ProvisionedTunnel(
    val config: Config,
    val serverId: Int?
)
