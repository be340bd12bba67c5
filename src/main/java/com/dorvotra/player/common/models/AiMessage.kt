/*
 * One chat message; fromBot is true only when from is exactly "bot", case included.
 */
package com.dorvotra.player.common.models

data class AiMessage(
    val id: Int,
    val from: String,
    val text: String?,
    val time: Long?,
    val choices: List<String>?,
    val channels: List<AiChannel>? = null
) {
    val fromBot: Boolean get() = from == "bot"
}
