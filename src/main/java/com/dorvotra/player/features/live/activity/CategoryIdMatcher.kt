/*
 * A function object that matches any LiveCategory whose category_id equals the held category's; it
 * ignores all other fields.
 */
package com.dorvotra.player.features.live.activity

import com.dorvotra.player.features.live.models.LiveCategory

internal class CategoryIdMatcher(
    private val category: LiveCategory
) : (LiveCategory) -> Boolean {

    override fun invoke(other: LiveCategory): Boolean =
        other.category_id == category.category_id
}
