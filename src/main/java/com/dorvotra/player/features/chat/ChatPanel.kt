package com.dorvotra.player.features.chat

import android.app.AlertDialog
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.R
import com.dorvotra.player.core.api.Web24Api
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.features.discover.ChannelLauncher
import com.dorvotra.player.features.player.manager.PlayerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * The player's chat, over the right of the screen: the room of the channel playing, or of the
 * watch party joined, read again every POLL_MS while open (which keeps this user present there).
 * Sending asks for a nickname first if there is none; a long press reports a message. Closing it,
 * or the activity stopping, leaves the room.
 */
class ChatPanel(val activity: AppCompatActivity) {
    val db = DatabaseProvider.get(activity)
    val api = ChatApi(activity)
    /**
     * Set by a join; when shown, it wins over the code in partyInfo.
     */
    var partyCode: String? = null

    /** The room's party (code, host, channel, title) as the server last answered; null outside one. */
    var partyInfo: JSONObject? = null

    /** The party's room while in one, else the playing channel's. */
    val room: String get() = ChatApi.party(activity).ifBlank { "live-${PlayerManager.currentStreamId}" }

    /**
     * Blank until a room answer or askNick() fills it; send() asks for one only while it is blank.
     */
    private var nick = ""
    /**
     * The room last entered, or null; close() leaves it, and enterRoom() leaves it when the room
     * changes.
     */
    private var entered: String? = null
    private var poll: Job? = null
    private val header = TextView(activity)
    private val party = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val invites = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val messages = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val input = EditText(activity).apply { hint = "Say something" }
    private val layout = ChatPanelFocusLayout(activity).apply {
        setBackgroundColor(activity.getColor(R.color.surface))
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(big("Close", false, "Close the chat") { close() })
            addView(party)
            // Weight 1 with zero height gives the messages all spare height, keeping the input and
            // Send at the bottom.
            addView(ScrollView(activity).apply { addView(messages) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(input)
            addView(big("Send", true, "Send your message") { send() })
        })
    }

    init {
        // Stopping the activity leaves the room; close() does nothing if the panel is already
        // closed.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_STOP) close() })
    }

    fun show() {
        // Already shown: return, so a second poll loop is never started.
        if (layout.parent != null) return
        (activity.findViewById<View>(android.R.id.content) as ViewGroup).addView(layout, FrameLayout.LayoutParams(dp(360), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END))
        input.requestFocus()
        // Cancelled by close(), and by the lifecycle scope when the activity is destroyed.
        poll = activity.lifecycleScope.launch {
            enterRoomOnAttach()
            renderParty(ChatApi.party(activity).isNotBlank())
            while (true) {
                // The delay comes first because the room was just entered; each later enterRoom()
                // renews presence and follows a change of room, e.g. a new channel.
                delay(POLL_MS)
                enterRoom()
                // Pending invites are only refreshed outside a party.
                if (ChatApi.party(activity).isBlank()) renderPartyInvites(invites, this@ChatPanel)
            }
        }
    }

    fun close() {
        // Not attached means not shown, so a second close() (Close, then ON_STOP) is a no-op.
        val root = layout.parent as? ViewGroup ?: return
        root.removeView(layout)
        poll?.cancel()
        // entered is cleared before the launch, so a later close() cannot leave the same room
        // twice; the poll is already cancelled, hence a new coroutine.
        entered?.let { r -> entered = null; activity.lifecycleScope.launch { runCatching { leaveRoom(r) } } }
    }

    /** Enters room (leaving the one entered before, if another) and shows it, or why it failed. */
    suspend fun enterRoom() {
        // Read once so the leave, entered and enter all name the same room even if the party or
        // channel changes meanwhile.
        val r = room
        // A failed leave does not stop entering the new room.
        entered?.takeIf { it != r }?.let { runCatching { leaveRoom(it) } }
        // Set before the call, so close() still leaves r even if entering failed.
        entered = r
        // On failure the header shows the reason and the old messages stay.
        runCatching { api.enter(r) }.onFailure { header.text = it.message }.onSuccess { answer ->
            nick = answer.optString("nick")
            partyInfo = answer.optJSONObject("party")
            val here = answer.optJSONArray("present") ?: JSONArray()
            header.text = "${if (partyInfo != null) "Watch party" else "Channel chat"} · here: " +
                (0 until here.length()).joinToString(", ") { here.optString(it) }
            // The list is rebuilt from each answer, not appended to.
            messages.removeAllViews()
            for (m in Web24Api.objects(answer.optJSONArray("messages")).map(ChatApi.Msg::of)) {
                messages.addView(TextView(activity).apply {
                    text = "${m.nick}: ${m.text}"
                    // Returning true consumes the long press so no click follows.
                    setOnLongClickListener { activity.lifecycleScope.launch { reportMessage(this@ChatPanel, m) }; true }
                })
            }
        }
    }

    /** In a party: its code, and inviting by nick. Else: start one, join by code, pending invites. */
    fun renderParty(inParty: Boolean) {
        // Rebuilt from scratch, with a new field each time, so text typed in the old field is
        // lost.
        party.removeAllViews()
        val field = EditText(activity)
        if (inParty) {
            party.addView(TextView(activity).apply { text = "Party code: ${partyCode ?: partyInfo?.optString("code")}" })
            party.addView(field.apply { hint = "Friend's nickname" })
            party.addView(big("Invite", false, "Invite a friend to this party") { SendInviteAction(this)(field.text.toString()) })
            party.addView(big("Leave party", false, "Back to this channel's chat") {
                // The party is cleared before enterRoom(), so room falls back to the channel's and
                // the party room is left.
                ChatApi.setParty(activity, "")
                partyCode = null
                renderParty(false)
                activity.lifecycleScope.launch { enterRoom() }
            })
        } else {
            party.addView(big("Start a watch party", true, "Watch this channel with friends") { startParty() })
            party.addView(field.apply { hint = "Party code" })
            party.addView(big("Join", false, "Join a friend's party by its code") { JoinByCodeAction(this)(field.text.toString()) })
            party.addView(CheckBox(activity).apply {
                text = "Follow the host's channel"
                isChecked = ChatApi.followHost(activity)
                setOnCheckedChangeListener { _, on -> ChatApi.setFollowHost(activity, on) }
            })
            // The same invites view is re-added each render; removeAllViews() above detaches it
            // first.
            party.addView(invites)
            activity.lifecycleScope.launch { renderPartyInvites(invites, this@ChatPanel) }
        }
    }

    /** A party on the channel playing, named after it and its programme now. */
    private fun startParty() = joinParty {
        // Read once so the name, title and party all refer to the same channel.
        val id = PlayerManager.currentStreamId
        // A missing channel name is sent as "".
        api.partyStart(id, startPartyChannelName(this, id).orEmpty(), NowPlayingTitle(channelByStreamId(id), this)())
    }

    fun joinParty(call: suspend () -> JSONObject) {
        // Runs on the activity's scope; JoinPartyAction handles success and failure.
        activity.lifecycleScope.launch { JoinPartyAction(call, this@ChatPanel)() }
    }

    fun acceptPartyInvite(invite: JSONObject) = JoinInvitedRoomAction(this, invite)()

    /** Plays the host's channel, with its category as the list to zap through. */
    suspend fun followTo(streamId: Int, name: String) {
        // A host channel missing from the local list only gets a toast; nothing plays.
        val ch = channelByStreamId(streamId)
            ?: return Toast.makeText(activity, "$name is not in your channel list", Toast.LENGTH_LONG).show()
        ChannelLauncher.play(activity, allChannelsInCategory(ch), ch)
    }

    private fun send() = activity.lifecycleScope.launch {
        // Blank or whitespace-only input sends nothing.
        val text = input.text.toString().takeIf { it.isNotBlank() } ?: return@launch
        // Cancelling the nickname dialog aborts the send and keeps the typed text.
        if (nick.isBlank()) nick = askNick() ?: return@launch
        // The room is read at send time, so text goes to the party room while in one.
        runCatching { api.send(room, text) }
            .onSuccess { input.text.clear(); enterRoom() }
            .onFailure { Toast.makeText(activity, it.message, Toast.LENGTH_LONG).show() }
    }

    /** Asks until the server accepts a nick (each refusal shown in the dialog); null if cancelled. */
    private suspend fun askNick(): String? = suspendCancellableCoroutine { cont ->
        val et = EditText(activity).apply { hint = "Nickname" }
        // Shows the server's refusal of a nickname inside the dialog.
        val err = TextView(activity).apply { setTextColor(activity.getColor(R.color.error)) }
        val dlg = AlertDialog.Builder(activity).setTitle("Pick a chat nickname")
            .setView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(et); addView(err) })
            .setPositiveButton("Save", null)
            .setNegativeButton("Cancel", NickDialogClickListener(cont))
            .setOnCancelListener(NickDialogCancelListener(cont))
            .create()
        dlg.setOnShowListener(NickShowListener(dlg, et, this, cont, err))
        // If the waiting coroutine is cancelled, e.g. the activity is destroyed, the dialog is
        // dismissed.
        cont.invokeOnCancellation { dlg.dismiss() }
        dlg.show()
    }

    /** A full-width button; primary ones are bold, and hint is its tooltip. */
    fun big(text: String, primary: Boolean, hint: String, onClick: () -> Unit): View = Button(activity).apply {
        this.text = text
        isAllCaps = false
        // Keeps the button's current font family and only adds bold.
        if (primary) setTypeface(typeface, Typeface.BOLD)
        TooltipCompat.setTooltipText(this, hint)
        setOnClickListener { onClick() }
    }

    /**
     * Truncates toward zero: 360 at density 2.75 gives 990 px.
     */
    fun dp(v: Int): Int = (v * activity.resources.displayMetrics.density).toInt()

    companion object {
        // Every poll re-enters the room, which is what keeps this user listed as present.
        const val POLL_MS = 3_000L
    }
}
