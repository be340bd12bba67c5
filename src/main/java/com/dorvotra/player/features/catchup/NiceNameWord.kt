package com.dorvotra.player.features.catchup

import java.util.Locale

internal object NiceNameWord : (String) -> CharSequence {
    override fun invoke(w: String): CharSequence {
        // Short words that are already all caps (e.g. acronyms) are kept as they are
        if (w.length <= 3 && w.all { it.isUpperCase() || !it.isLetter() }) return w
        // Longer words are lowercased and then given one leading capital, so "NEWS" becomes "News"
        // but "BBC" stays.
        val lower = w.lowercase(Locale.ROOT)
        return lower.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }
    }
}
