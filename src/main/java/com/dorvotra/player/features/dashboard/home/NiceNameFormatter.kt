package com.dorvotra.player.features.dashboard.home

/** Capitalises one word of a name; words of up to 4 chars or with digits stay as they are. */
internal fun niceNamePart(p: String): CharSequence =
    if (p.length > 4 && p.none { it.isDigit() }) p.lowercase().replaceFirstChar { it.uppercase() } else p

/**
 * Formats each slash-separated segment on its own and keeps the slashes, so "a/b" gives two
 * formatted parts.
 */
internal object NiceNameFormatter : (String) -> CharSequence {
    override fun invoke(w: String): CharSequence =
        w.split("/").joinToString("/") { niceNamePart(it) }
}
