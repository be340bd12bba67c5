package com.dorvotra.player.features.dashboard.home

import androidx.core.graphics.ColorUtils

// Interpolate two ARGB colours by fraction `f` (0..1).
internal fun blend(a: Int, b: Int, f: Float) = ColorUtils.blendARGB(a, b, f)
