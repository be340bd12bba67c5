package com.dorvotra.player.core.remote

/** Passes text entered in the chat on as a reply. */
internal val onChatReply: (String) -> Unit = { RemoteAgent.reply(it) }
