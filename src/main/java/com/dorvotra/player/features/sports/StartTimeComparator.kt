package com.dorvotra.player.features.sports

import org.json.JSONObject

internal class StartTimeComparator : Comparator<JSONObject> {
    /**
     * Rows without "start" count as 0 and so sort first.
     */
    override fun compare(a: JSONObject, b: JSONObject) =
        compareValues(a.optLong("start"), b.optLong("start"))
}
