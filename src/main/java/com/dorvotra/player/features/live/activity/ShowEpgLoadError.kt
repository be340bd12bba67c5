/*
 * Shows the exception message, or a fallback text, then redraws the grid.
 */
package com.dorvotra.player.features.live.activity

fun EpgChannelListActivity.showEpgLoadError(e: Exception) {
    binding.txtEpgStatus.text = e.message ?: "EPG unavailable"
    renderGrid(false)
}
