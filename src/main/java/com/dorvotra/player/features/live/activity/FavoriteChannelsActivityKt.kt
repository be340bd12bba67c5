package com.dorvotra.player.features.live.activity

// Guide refresh interval in milliseconds.
private const val GUIDE_REFRESH_MS = 30_000L
