/*
 * A channel attached to an AI message; its name and info may be null.
 */
package com.dorvotra.player.common.models

data class AiChannel(
    val id: Int,
    val name: String?,
    val info: String?
)
