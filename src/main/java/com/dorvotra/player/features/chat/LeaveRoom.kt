/*
 * Leaves a chat room by dropping presence first and then leaving the room itself.
 */
package com.dorvotra.player.features.chat

internal suspend fun ChatPanel.leaveRoom(roomId: String) {
    api.leavePresence(roomId)
    api.leave(roomId)
}
