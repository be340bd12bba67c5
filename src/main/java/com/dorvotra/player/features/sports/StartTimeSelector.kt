/*
 * Returns a row's start value as a Long, or 0 when it is absent.
 */
package com.dorvotra.player.features.sports

import org.json.JSONObject

internal object StartTimeSelector : (JSONObject) -> Long {
    override fun invoke(row: JSONObject) = row.optLong("start")
}
