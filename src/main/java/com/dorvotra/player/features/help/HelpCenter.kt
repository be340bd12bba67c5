package com.dorvotra.player.features.help

/** The help centre's support channels (see SupportChannelTopComparator). */
object HelpCenter {
    /** Name fragments that put a channel first, in this order; others follow. */
    val TOP = listOf("announcement", "status", "help", "setup", "general")
}
