/*
 * Orders category entities by their position field, in ascending order.
 */
package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.CategoryEntity

internal val CATEGORY_POSITION = compareBy<CategoryEntity> { it.position }
