package com.dorvotra.player.features.chat

import android.content.Context
import com.dorvotra.player.core.api.Web24Api
import org.json.JSONObject

/**
 * Watch-party chat on the maker's server: each call is the support action chat_<name> (see
 * Web24Api), made as the logged-in user. A refusal ({"ok":false}) throws with the server's "error"
 * as the message, which the panel shows as it is.
 */
class ChatApi(context: Context) {
    /**
     * One client per ChatApi; every call below goes through it as the support action chat_<name>.
     */
    private val web = Web24Api(context)

    /** One chat message; id is what report() names. */
    class Msg(val id: Long, val nick: String, val text: String) {
        companion object {
            /**
             * optLong and optString give 0 and "" for missing fields, so a malformed message still
             * shows rather than throwing.
             */
            fun of(o: JSONObject) = Msg(o.optLong("id"), o.optString("nick"), o.optString("text"))
        }
    }

    /**
     * A missing "ok" counts as a refusal too; check() then throws IllegalStateException, with an
     * empty message if "error" is absent.
     */
    private suspend fun call(action: String, vararg params: Pair<String, String>): JSONObject =
        web.support("chat_$action", *params).also { check(it.optBoolean("ok")) { it.optString("error") } }

    /** Answers the nick the server accepted; a taken one is refused. */
    suspend fun setNick(nick: String): String = call("nick", "nick" to nick).getString("nick")

    /** Marks this user present and answers the room: nick (ours), messages, present, party. */
    suspend fun enter(roomId: String): JSONObject = call("enter", "room" to roomId)

    /**
     * The answer is dropped; only a refusal, thrown by call(), reaches the caller.
     */
    suspend fun send(roomId: String, text: String) { call("send", "room" to roomId, "text" to text) }

    /**
     * Drops this user from the room's present list; leave() is a separate call.
     */
    suspend fun leavePresence(roomId: String) { call("leave_presence", "room" to roomId) }

    suspend fun leave(roomId: String) { call("leave", "room" to roomId) }

    /** Invites nick to the party in roomId; answers the invitee's nick. */
    suspend fun invite(roomId: String, nick: String): String = call("invite", "room" to roomId, "nick" to nick).getString("nick")

    /** Our nick and the invites waiting for us, which the server then forgets. */
    suspend fun me(): JSONObject = call("me")

    /** The party answers below are {room, code, channel: {id, name}}. */
    suspend fun partyStart(streamId: Int, channelName: String, title: String): JSONObject =
        call("party_start", "channel_id" to "$streamId", "channel_name" to channelName, "title" to title)

    /**
     * The code goes to the server as typed; any matching or trimming happens there.
     */
    suspend fun partyJoinCode(code: String): JSONObject = call("party_join_code", "code" to code)

    suspend fun partyJoinRoom(roomId: String): JSONObject = call("party_join_room", "room" to roomId)

    /**
     * The id is sent as its decimal text, e.g. 42 becomes "42".
     */
    suspend fun report(messageId: Long) { call("report", "id" to "$messageId") }

    companion object {
        /**
         * A private file of its own, "chat", apart from the app's other preferences.
         */
        private fun prefs(context: Context) = context.getSharedPreferences("chat", Context.MODE_PRIVATE)

        /** The party room the chat opens in; "" for none (the playing channel's own room). */
        fun party(context: Context): String = prefs(context).getString("party", null) ?: ""

        /**
         * apply() updates the in-memory value at once, so party() sees it straight away;
         * setParty(activity, "") returns the chat to the channel's room.
         */
        fun setParty(context: Context, roomId: String) = prefs(context).edit().putString("party", roomId).apply()

        /** Whether joining a party switches to the host's channel; on until turned off. */
        fun followHost(context: Context): Boolean = prefs(context).getBoolean("follow_host", true)

        /**
         * Persisted at once from the checkbox; read each time a party is joined.
         */
        fun setFollowHost(context: Context, on: Boolean) = prefs(context).edit().putBoolean("follow_host", on).apply()
    }
}
