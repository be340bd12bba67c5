/*
 * Reply to an ask request, with a success flag, online status and an optional message.
 */
package com.dorvotra.player.common.models

data class AiAskResponse(
    val result: Boolean,
    val online: Boolean,
    val message: AiMessage?
)
