/*
 * Launches the live TV screen with "fav" passed as its category_id extra.
 */
package com.dorvotra.player.features.dashboard.home

import android.content.Intent
import com.dorvotra.player.features.livetv.LiveTvActivity

internal fun HomeScreen.onOpenFavorites() {
    act.startActivity(
        Intent(act, LiveTvActivity::class.java)
            .putExtra("category_id", "fav"),
    )
}
