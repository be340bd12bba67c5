/*
 * Poll reply with a success flag, online status, an optional state and a nullable list of
 * messages.
 */
package com.dorvotra.player.common.models

data class AiPollResponse(
    val result: Boolean,
    val online: Boolean,
    val state: String?,
    val messages: List<AiMessage>?
)
