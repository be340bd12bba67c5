package com.dorvotra.player.core.remote

import com.dorvotra.player.core.database.DatabaseProvider

/**
 * Null means the count could not be read, which is distinct from zero favorites.
 */
internal suspend fun favoriteCount(): Int? = runCatching {
    DatabaseProvider.get(RemoteAgent.app).favoritesDao().getByType("LIVE_CHANNEL").size
}.getOrNull()
