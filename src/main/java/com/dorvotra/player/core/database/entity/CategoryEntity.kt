/*
 * Room table row for an ordered, named category; the same categoryId can appear again under each
 * distinct type.
 */
package com.dorvotra.player.core.database.entity

import androidx.room.Entity

@Entity(
    tableName = "categories",
    primaryKeys = ["categoryId", "type"]
)
data class CategoryEntity(
    val categoryId: String,
    val position: Int,
    val name: String,
    val parentId: Int? = null,
    val type: String
)
