package com.dorvotra.player.features.help

import com.dorvotra.player.common.models.SupportChannel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Support channels in HelpCenter.TOP order. */
class SupportChannelOrderTest {
    @Test
    fun channelsComeInTopOrderAndTheRestKeepTheirOrder() {
        val names = listOf("off-topic", "General chat", "sports-talk", "HELP desk", "📢 Announcements", "server-status")
        val sorted = names.mapIndexed { i, n -> SupportChannel("$i", n) }.sortedWith(SupportChannelTopComparator())
        // The four TOP names come first, despite differences in case and a leading emoji. The
        // others keep their input order.
        assertEquals(listOf("📢 Announcements", "server-status", "HELP desk", "General chat", "off-topic", "sports-talk"),
            sorted.map { it.name })
    }
}
