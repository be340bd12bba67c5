/*
 * Enters the chat room when the panel is attached, passing the work straight to enterRoom.
 */
package com.dorvotra.player.features.chat

internal suspend fun ChatPanel.enterRoomOnAttach() {
    enterRoom()
}
