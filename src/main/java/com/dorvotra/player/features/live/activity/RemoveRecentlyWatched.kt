package com.dorvotra.player.features.live.activity

/** Removes a single channel from the recently-watched list and reloads the hub. */
internal suspend fun removeRecentlyWatched(activity: RecentlyWatchedActivity, item: RecentlyWatchedActivity.Item) {
    val id = item.ch.stream_id
    // A channel without a stream id has nothing to remove, but the hub still reloads.
    if (id != null) activity.history.removeLocal(id)
    activity.load()
}
