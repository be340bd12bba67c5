package com.dorvotra.player.features.live.activity

/**
 * Delay in milliseconds; pass it only where milliseconds are expected.
 */
private const val LOADER_DELAY_MS = 400L
