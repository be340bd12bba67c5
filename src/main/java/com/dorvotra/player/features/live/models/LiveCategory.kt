package com.dorvotra.player.features.live.models

/** A live category as the panel's get_live_categories returns it (snake_case keys). */
data class LiveCategory(
    val category_id: String? = null,
    val category_name: String? = null,
    val parent_id: Int? = null
)
