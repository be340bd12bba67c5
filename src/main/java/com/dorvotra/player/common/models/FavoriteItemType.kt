/*
 * Holds the one string constant used as the live-channel favourite type.
 */
package com.dorvotra.player.common.models

object FavoriteItemType { const val LIVE_CHANNEL = "LIVE_CHANNEL" }
