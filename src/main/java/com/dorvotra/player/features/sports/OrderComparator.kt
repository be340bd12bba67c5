/*
 * Sorts rows ascending by order, and a row without one sorts as 999.
 */
package com.dorvotra.player.features.sports

import org.json.JSONObject

internal class OrderComparator : Comparator<JSONObject> {
    override fun compare(a: JSONObject, b: JSONObject) =
        compareValues(a.optInt("order", 999), b.optInt("order", 999))
}
