package com.dorvotra.player.core.sync

/**
 * What one finished sync stored; callers that joined a running sync get the same instance.
 */
data class SyncResult(val count: Int)
