package com.dorvotra.player.features.live.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.common.models.AiMessage
import com.dorvotra.player.databinding.LayoutAiDrawerBinding
import com.dorvotra.player.features.support.repository.SupportRepository
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The AI assistant drawer over parent: questions about the channel playing ("down" while its error
 * shows, else "buffering"), the replies, the last reply's choices and suggested channels as chips
 * (a choice is asked next, a channel plays), and whether the assistant is online. While open it
 * polls for newer messages every POLL_MS.
 */
internal class AiDrawer(private val activity: FavoriteChannelsActivity, parent: ViewGroup) {
    val b = LayoutAiDrawerBinding.inflate(activity.layoutInflater, parent, false)
    private val repo by lazy { SupportRepository(activity) }
    /** The highest message id shown. */
    private var after = 0
    private var polling: Job? = null

    init {
        b.root.isVisible = false
        parent.addView(b.root)
        b.aiStatus.text = "AI assistant"
        b.aiClear.text = "Clear"
        b.aiInput.hint = "Ask about this channel"
        b.aiClose.setOnClickListener { CloseAiDrawerAction(activity)() }
        b.aiClear.setOnClickListener { b.aiMessages.removeAllViews(); b.aiChips.removeAllViews() }
        b.aiSend.setOnClickListener { ask(b.aiInput.text.toString().trim()) }
    }

    fun open() {
        b.root.isVisible = true
        // Cancelling first keeps a single polling loop when open is called again while already
        // open.
        polling?.cancel()
        polling = activity.lifecycleScope.launch {
            while (true) {
                // Only messages newer than after are asked for. A failed poll changes nothing, and
                // the loop waits POLL_MS and tries again until cancelled.
                repo.aiPoll(after).onSuccess { online(it.online); it.messages.orEmpty().forEach(::show) }
                delay(POLL_MS)
            }
        }
    }

    fun close() {
        b.root.isVisible = false
        polling?.cancel()
    }

    internal fun ask(question: String) {
        if (question.isEmpty()) return
        b.aiInput.setText("")
        line("You: $question")
        val ch = activity.current
        // The kind sent tells the assistant whether the player's error text is showing.
        val kind = if (activity.binding.txtPlayerError.isVisible) "down" else "buffering"
        activity.lifecycleScope.launch {
            // With no channel playing, stream id 0 and an empty name are sent.
            repo.aiAsk(question, kind, ch?.stream_id ?: 0, ch?.name.orEmpty())
                .onSuccess { online(it.online); it.message?.let(::show) }
                .onFailure { b.aiOnline.text = it.message ?: "AI could not be reached." }
        }
    }

    private fun online(on: Boolean) {
        b.aiOnline.text = if (on) "Online" else "The assistant is offline right now — please try again in a few minutes."
    }

    /** Adds m unless already shown; a bot message's choices and channels replace the chips. */
    private fun show(m: AiMessage) {
        // Ids at or below after are dropped, so a reply seen both from ask and from a poll shows
        // once. For example, with after 7, message 5 is ignored and message 9 raises after to 9.
        if (m.id <= after) return
        after = m.id
        // A user's own message adds a line only and leaves the current chips in place.
        if (!m.fromBot) return line("You: ${m.text.orEmpty()}")
        line("AI: ${m.text.orEmpty().replace("**", "")}")
        // A bot reply's chips replace the previous reply's, even when it has none.
        b.aiChips.removeAllViews()
        m.choices.orEmpty().forEach { c -> chip(c) { ask(c) } }
        m.channels.orEmpty().forEach { c ->
            chip(c.name ?: "#${c.id}") { activity.allChannels[c.id]?.let(activity::play) }
        }
    }

    private fun line(text: String) {
        b.aiMessages.addView(TextView(activity).apply { this.text = text })
        // Posted so the scroll runs after the new line has been laid out.
        b.aiScroll.post { b.aiScroll.fullScroll(View.FOCUS_DOWN) }
    }

    private fun chip(text: String, onClick: () -> Unit) =
        b.aiChips.addView(Chip(activity).apply { this.text = text; setOnClickListener { onClick() } })

    companion object {
        const val POLL_MS = 3_000L
    }
}
