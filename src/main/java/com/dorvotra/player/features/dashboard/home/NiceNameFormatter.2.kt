package com.dorvotra.player.features.dashboard.home

/**
 * Formats each slash-separated segment on its own and keeps the slashes, so "a/b" gives two
 * formatted parts.
 */
internal object NiceNameFormatter : (String) -> CharSequence {
    override fun invoke(w: String): CharSequence =
        w.split("/").joinToString("/") { niceNamePart(it) }
}
