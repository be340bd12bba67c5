package com.dorvotra.player.core.audio

/** Whether the player evens out loudness between channels; set from the settings at app start. */
object AutoVolume {
    /**
     * Written and read from different threads without a lock.
     */
    @Volatile
    var enabled: Boolean = false
}
