package com.dorvotra.player.common.models

/** A channel of the help centre's support chat; read-only ones only show support's posts. */
data class SupportChannel(
    val id: String,
    val name: String,
    val readOnly: Boolean = false
)
