package com.dorvotra.player.features.dashboard.home

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/**
 * Loads the bundled Manrope font at a given 'wght' variation, caching one
 * typeface per weight. Variation settings require API 26; older devices, or a
 * failed load, fall back to the system font.
 */
object HomeFont {
    private val cache = HashMap<Int, Typeface>()

    /**
     * Keyed by the requested weight, so 599 and 600 get separate entries even if both use the same
     * fallback.
     */
    fun of(c: Context, weight: Int): Typeface {
        cache[weight]?.let { return it }
        val tf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try { Typeface.Builder(c.assets, "fonts/manrope.ttf")
                .setFontVariationSettings("'wght' $weight").build() } catch (_: Throwable) { null }
        } else null
        // A failed load is cached too, so it is not retried for that weight.
        val result = tf ?: fallback(weight)
        cache[weight] = result
        return result
    }

    /** Closest system face when the bundled font is unavailable. */
    private fun fallback(w: Int): Typeface = when {
        // Weights of 600 and above map to bold; everything lower maps to regular.
        w >= 600 -> Typeface.DEFAULT_BOLD
        else     -> Typeface.DEFAULT
    }

    /** True if [t] was handed out by [of] (bundled font or its fallback). */
    fun owns(t: Typeface?): Boolean = t != null && cache.containsValue(t)
}
