package com.dorvotra.player.features.livetv

/** Keeps short uppercase codes (BBC/UK/HD/SD...) as they are; other words become capitalized. */
internal val NiceName: (String) -> CharSequence = { w ->
    if (w.length <= 3 && w.all { it.isUpperCase() || !it.isLetter() }) w
    else w.lowercase().replaceFirstChar { it.uppercase() }
}
