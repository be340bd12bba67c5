package com.dorvotra.player.features.chat

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.player.PlayerActivity
import com.dorvotra.player.features.player.state.PlayerState
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The player's chat and watch party over the maker's-server stand-in; "bob" is a second user's raw requests. */
@RunWith(RobolectricTestRunner::class)
class ChatPanelTest {
    private val maker = MakerStub()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Login, channels and the current channel are all in place before PlayerActivity is built.
     */
    private val controller = run {
        PreferenceManager(app).saveLogin(maker.url, "alice", "pw")
        runBlocking {
            DatabaseProvider.get(app).channelDao().upsertAll(listOf(
                ChannelEntity(1, "One", "c1", epgChannelId = "one.uk"), ChannelEntity(2, "Two", "c1"), ChannelEntity(3, "Three", "c2")))
        }
        // The player starts with just One, so a party on Two must add it.
        PlayerState.channels.apply { clear(); add(LiveChannel(name = "One", stream_id = 1, category_id = "c1")) }
        PlayerState.currentPosition = 0
        Robolectric.buildActivity(PlayerActivity::class.java).setup()
    }
    private val act = controller.get()

    @After
    fun stop() {
        maker.close()
        PanelStub.resetDatabase()
    }

    /** Runs the main looper, its clock moving on (the panel polls every 3 s), until done() holds. */
    private fun settle(done: () -> Boolean) = PanelStub.idleUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * The whole tree, depth first, root included.
     */
    private fun views(v: View = act.window.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Partial match, so prefixes such as ": hello" count.
     */
    private fun shown(text: String) = views().any { it is TextView && it.text.toString().contains(text) }
    /**
     * first() throws when nothing matches, which fails the test with the missing label.
     */
    private fun button(text: String) = views().filterIsInstance<Button>().first { it.text.toString() == text }
    private fun field(hint: String) = views().filterIsInstance<EditText>().first { it.hint == hint }

    /**
     * POSTs as user bob and returns the JSON answer.
     */
    private fun bob(action: String, params: String) =
        JSONObject(maker.request("POST", "api.php?action=chat_$action", "user=bob&$params"))

    /**
     * Entering also leaves bob present in the room.
     */
    private fun present(room: String) = bob("enter", "room=$room").getJSONArray("present").toString()

    private fun openChat() {
        act.binding.btnChat.performClick()
        settle { shown("here:") }
    }

    /** Types text and sends it; answers the nick dialog if it comes up. */
    private fun say(text: String) {
        field("Say something").setText(text)
        button("Send").performClick()
        // Sending either opens the nick dialog (no nick yet) or posts the message and empties the
        // field.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true || field("Say something").text.isEmpty() }
    }

    private fun nickDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun saveNick(nick: String) {
        val dlg = nickDialog()
        views(dlg.window!!.decorView).filterIsInstance<EditText>().single().setText(nick)
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun twoUsersInOneRoomSeeEachOthersMessages() {
        openChat()
        bob("nick", "nick=Bo")
        bob("send", "room=live-1&text=evening all")
        // live-1 is the room for the channel playing, stream 1.
        settle { shown("Bo: evening all") }

        say("hi Bo")
        // The message goes out only after the nick is saved.
        saveNick("Al")
        settle { shown("Al: hi Bo") }
        val seen = bob("enter", "room=live-1").getJSONArray("messages")
        // Index 1, because bob's message is at 0.
        assertEquals("Al", seen.getJSONObject(1).getString("nick"))
        assertEquals("hi Bo", seen.getJSONObject(1).getString("text"))
    }

    @Test
    fun aTakenNicknameIsRefusedAndTheDialogShowsWhy() {
        bob("nick", "nick=Al")
        openChat()
        say("hello")
        // "al" differs from "Al" only in case and is still refused.
        saveNick("al")
        settle { views(nickDialog().window!!.decorView).any { it is TextView && it.text == "al is taken - pick another" } }
        assertTrue(nickDialog().isShowing)
        // While the nick is refused the message is not posted.
        assertFalse(shown(": hello"))

        saveNick("Ally")
        settle { shown("Ally: hello") }
        assertFalse(nickDialog().isShowing)
    }

    @Test
    fun anInviteIsPendingUntilJoinedJoiningFollowsTheHostAndMembersInviteOthers() {
        // alice gets her nick directly, so no dialog comes up.
        JSONObject(maker.request("POST", "api.php?action=chat_nick", "user=alice&nick=Al"))
        bob("nick", "nick=Bo")
        val party = bob("party_start", "channel_id=2&channel_name=Two&title=Match")
        bob("enter", "room=party-1")
        // The lowercase "al" resolves to alice's nick "Al".
        assertEquals("Al", bob("invite", "room=party-1&nick=al").getString("nick"))

        openChat()
        settle { shown("You're invited: join Bo's party (on Two)") }
        button("You're invited: join Bo's party (on Two)").performClick()
        // Waits both for the party view and for the player being started.
        settle { shown("Party code: ${party.getString("code")}") && shadowOf(act).peekNextStartedActivity() != null }
        // Joining moves Al out of live-1 and into party-1.
        assertEquals("[\"Al\",\"Bo\"]", present("party-1"))
        assertEquals("[\"Bo\"]", present("live-1"))
        val started = shadowOf(act).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals(2, PlayerState.currentChannel()?.stream_id)
        // The host's channel, 2, is appended after the existing 1 and made current.
        assertEquals(listOf(1, 2), PlayerState.channels.map { it.stream_id })

        JSONObject(maker.request("POST", "api.php?action=chat_nick", "user=cyd&nick=Cy"))
        field("Friend's nickname").setText("Cy")
        button("Invite").performClick()
        // The invite is sent by nickname.
        settle { ShadowToast.getTextOfLatestToast() == "Invite sent to Cy" }
        val held = JSONObject(maker.request("POST", "api.php?action=chat_me", "user=cyd")).getJSONArray("invites")
        // Invites are held on the server and name the sender by nick.
        assertEquals("Al", held.getJSONObject(0).getString("from"))
    }

    @Test
    fun aPartyStartedHereIsNamedAfterTheChannelAndItsProgrammeNow() {
        val now = System.currentTimeMillis()
        runBlocking {
            DatabaseProvider.get(app).epgDao().upsertAll(listOf(
                EpgEntity(epgChannelId = "one.uk", title = "News at Six", startTimestamp = now - 60_000, stopTimestamp = now + 3_600_000)))
        }
        openChat()
        button("Start a watch party").performClick()
        // The party takes the channel's name and its current EPG title.
        settle { shown("Party code:") && shown("Watch party") }
        val party = bob("enter", "room=party-1").getJSONObject("party")
        assertEquals("One", party.getJSONObject("channel").getString("name"))
        assertEquals("News at Six", party.getString("title"))
        // The host stays on the current channel and no player is started.
        assertNull(shadowOf(act).nextStartedActivity)
    }

    @Test
    fun aWrongJoinCodeShowsTheServersMessageAndARightOneJoinsWithoutFollowingWhenOff() {
        bob("nick", "nick=Bo")
        val code = bob("party_start", "channel_id=3&channel_name=Three&title=").getString("code")
        openChat()
        field("Party code").setText("NOPE")
        button("Join").performClick()
        // The server's error text is shown unchanged, and no party view opens.
        settle { ShadowToast.getTextOfLatestToast() == "No party has the code NOPE" }
        assertFalse(shown("Watch party"))

        // With the follow box unchecked, joining opens the party but starts no player.
        views().filterIsInstance<CheckBox>().single().isChecked = false
        field("Party code").setText(code)
        button("Join").performClick()
        settle { shown("Party code: $code") && shown("Watch party") }
        assertNull(shadowOf(act).nextStartedActivity)
    }

    @Test
    fun leavingRemovesPresence() {
        JSONObject(maker.request("POST", "api.php?action=chat_nick", "user=alice&nick=Al"))
        bob("nick", "nick=Bo")
        openChat()
        // Opening the chat puts Al in live-1.
        assertEquals("[\"Al\",\"Bo\"]", present("live-1"))

        controller.pause().stop()
        // Pausing and stopping the player leaves the room, and Al is dropped from presence.
        settle { present("live-1") == "[\"Bo\"]" }
    }
}
