/*
 * Runs a staged connection test from the stream info dialog and updates testViews as each phase
 * ends: an internet ping, then DNS time and a server ping (only when a host is given), then
 * download and upload. Each phase copies its value into a SpeedTest.Result, which is stored as
 * SpeedTest.last, logged, and passed to showTestResult before refresh.
 */
package com.dorvotra.player.features.player.ui.dialogs

import android.widget.TextView
import com.dorvotra.player.core.diagnostics.PlaybackLog
import com.dorvotra.player.core.diagnostics.SpeedTest

// Stream info: runs the connection speed test (ping, channel server, download, upload) and shows each step as it finishes.
internal suspend fun StreamInfoDialog.startTest(host: Pair<String, Int>?) {
    // testViews is nullable, and every update uses a safe call, so the measurements still run
    // without test views.
    testViews?.start?.text = "Testing…"
    testViews?.verdict?.text = "Measuring… the channel keeps playing."
    var result = SpeedTest.Result()

    // A null ping and a negative ms both mean no reply.
    fun pingCell(cell: TextView?, sub: TextView?, p: SpeedTest.Ping?, name: String) {
        cell?.text = if (p == null || p.ms < 0) "No reply" else "${p.ms} ms"
        sub?.text = when {
            p == null -> "the $name did not answer"
            p.ms < 0 -> "the $name did not answer"
            else -> "jitter ${p.jitterMs} ms"
        }
    }

    testViews?.phase?.text = "Ping"
    val net = SpeedTest.ping(SpeedTest.cloudflareHost(), 443)
    result = result.copy(netPing = net)
    pingCell(testViews?.ping, testViews?.pingSub, net, "internet")

    // -1 marks "no DNS time", which the server subtitle prints as "-".
    var dns = -1
    if (host != null) {
        testViews?.phase?.text = "Channel server"
        dns = SpeedTest.dnsMs(host.first)
        val serverPing = SpeedTest.ping(host.first, host.second)
        result = result.copy(serverPing = serverPing, dnsMs = dns)
        testViews?.server?.text = when {
            serverPing == null -> "No reply"
            serverPing.ms < 0 -> "No reply"
            else -> "${serverPing.ms} ms"
        }
        testViews?.serverSub?.text = when {
            serverPing == null -> "could not be reached"
            // Any lost tries take priority over jitter in the subtitle.
            serverPing.lost > 0 -> "${serverPing.lost} of ${SpeedTest.TRIES} tries lost"
            else -> "jitter ${serverPing.jitterMs} ms · DNS ${if (dns < 0) "-" else "$dns ms"}"
        }
    }

    testViews?.phase?.text = "Download"
    // The listener gets this dialog so it can show progress while the transfer runs.
    val down = SpeedTest.download(DownloadProgressListener(this))
    result = result.copy(downloadMbps = down)
    testViews?.down?.text = mbpsText(down)

    testViews?.phase?.text = "Upload"
    // Upload is only displayed later, through showTestResult.
    val up = SpeedTest.upload(UploadProgressListener(this))
    result = result.copy(uploadMbps = up)

    SpeedTest.last = result
    PlaybackLog.add(
        PlaybackLog.Kind.INFO,
        "Speed test: ${mbpsText(down)} down, ${mbpsText(up)} up, ping ${net?.ms ?: -1} ms"
    )
    showTestResult(result)
    refresh()
}
