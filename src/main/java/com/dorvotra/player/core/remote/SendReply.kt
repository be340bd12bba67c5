package com.dorvotra.player.core.remote

import android.widget.Toast

/** Sends a message to support, keyed by this device, and reports the outcome
 *  in a toast on the top activity. */
internal suspend fun sendReply(text: String) {
    // Any exception from the call counts as a failed send rather than propagating.
    val ok = runCatching {
        RemoteAgent.call("rm_reply", "device_id" to RemoteAgent.deviceId(RemoteAgent.app), "text" to text)
    }.isSuccess
    RemoteAgent.top?.let {
        Toast.makeText(it, if (ok) "Sent to support" else "Could not send - please try again", Toast.LENGTH_SHORT).show()
    }
    // Runs whether or not the send succeeded.
    HelpSession.kick()
}
