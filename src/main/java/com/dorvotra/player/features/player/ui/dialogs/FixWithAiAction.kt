/*
 * Sends a question about the stream with this id, worded and tagged as either down or buffering,
 * and shows the answer in the dialog's AI line. After the first reply it keeps replacing that line
 * with the newest bot message from each poll.
 */
package com.dorvotra.player.features.player.ui.dialogs

import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.player.state.PlayerState
import com.dorvotra.player.features.support.repository.SupportRepository
import kotlinx.coroutines.delay

// Asks the support AI about the current channel, then polls for its replies.
// The channel name comes from the database by stream id, falling back to PlayerState.
internal class FixWithAiAction(
    private val down: Boolean,
    private val repo: SupportRepository,
    private val dialog: StreamInfoDialog,
    private val id: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Both an exception during the lookup and a missing row end up as null, so either case
        // falls back to PlayerState, then to an empty name.
        val name = runCatching {
            val row = DatabaseProvider.get(dialog.ctx).channelDao().getByStreamIds(listOf(id)).firstOrNull()
            row?.name
        }.getOrNull() ?: PlayerState.currentChannel()?.name.orEmpty()
        val symptom = if (down) "This channel is not working" else "This channel keeps buffering"
        val details = symptom + " (from Stream health: " + dialog.reportLine() + ")"
        val ask = repo.aiAsk(details, if (down) "down" else "buffering", id, name)
        ask.onSuccess { response ->
            var after = response.message?.id ?: 0
            response.message?.text?.let { dialog.aiLine.text = ("AI: " + it.replace("**", "")) }
            // Since onSuccess is inline, this return exits invoke itself, so no polling starts.
            if (!response.online) { dialog.aiLine.text = "AI is offline right now — please try again in a few minutes."; return }
            // At most 30 polls, 3 seconds apart, so about 90 seconds in all; a failed poll is just
            // skipped.
            repeat(30) {
                delay(3000)
                repo.aiPoll(after).onSuccess { pr ->
                    pr.messages.orEmpty().filter { it.fromBot }.lastOrNull()?.text?.let { x ->
                        dialog.aiLine.text = ("AI: " + x.replace("**", ""))
                    }
                    // The cursor only moves forward: after 12 with returned ids 13 and 15 it
                    // becomes 15, and with no messages it stays 12.
                    after = maxOf(after, pr.messages.orEmpty().maxOfOrNull { it.id } ?: after)
                }
            }
        }
        ask.onFailure { dialog.aiLine.text = it.message ?: "AI could not be reached." }
    }
}
