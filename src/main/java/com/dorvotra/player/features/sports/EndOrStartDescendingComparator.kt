/*
 * Sorts rows newest first by end time, using start when end is missing or not positive.
 */
package com.dorvotra.player.features.sports

import org.json.JSONObject

internal class EndOrStartDescendingComparator : Comparator<JSONObject> {
    override fun compare(a: JSONObject, b: JSONObject) =
        compareValues(
            b.optLong("end").takeIf { it > 0L } ?: b.optLong("start"),
            a.optLong("end").takeIf { it > 0L } ?: a.optLong("start"),
        )
}
