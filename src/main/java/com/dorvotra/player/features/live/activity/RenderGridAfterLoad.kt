/*
 * Redraws the EPG grid after loading, always passing false.
 */
package com.dorvotra.player.features.live.activity

fun EpgChannelListActivity.renderGridAfterLoad() {
    renderGrid(false)
}
