package com.dorvotra.player.features.livetv

import com.dorvotra.player.core.database.entity.CategoryEntity

/**
 * Orders categories ascending by their position field.
 */
private val CATEGORY_POSITION = compareBy<CategoryEntity> { it.position }
