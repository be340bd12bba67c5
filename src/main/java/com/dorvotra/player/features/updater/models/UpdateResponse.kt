/*
 * Holds a version code as an integer together with an apk string, both required.
 */
package com.dorvotra.player.features.updater.models

data class UpdateResponse(
    val versionCode: Int,
    val apk: String
)
