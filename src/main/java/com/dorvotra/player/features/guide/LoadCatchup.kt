/*
 * Stores the catchup stream ids as a set in recordable; a failed call or a missing streams array
 * sets it to null.
 */
package com.dorvotra.player.features.guide

import com.dorvotra.player.core.api.Web24Api

internal suspend fun loadCatchup(activity: TvGuideActivity) {
    activity.recordable = runCatching {
        Web24Api(activity).support("catchup").optJSONArray("streams")
    }.getOrNull()?.let { a ->
        buildSet { for (i in 0 until a.length()) add(a.optInt(i)) }
    }
}
