/*
 * Keeps words of up to three characters that have no lowercase letters as they are, e.g. "TV", and
 * capitalizes the rest, so "NEWS" becomes "News".
 */
package com.dorvotra.player.features.guide

internal object NiceNameTransform : (String) -> CharSequence {
    override fun invoke(w: String): CharSequence =
        if (w.length <= 3 && w.none { !it.isUpperCase() && it.isLetter() }) {
            w
        } else {
            w.lowercase().replaceFirstChar { it.uppercase() }
        }
}
