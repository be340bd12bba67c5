package com.dorvotra.player.features.livetv

import com.dorvotra.player.features.livetv.LiveTvActivity.Cat

/** Reloads everything, then selects the category and focuses its channel list. */
internal suspend fun LiveTvActivity.openCategoryAndSelect(c: Cat) {
    // The reload finishes before selection, so the category exists in the fresh data.
    reloadAll(retuneFirst = true)
    selectCategory(c.id, focusList = true)
}
