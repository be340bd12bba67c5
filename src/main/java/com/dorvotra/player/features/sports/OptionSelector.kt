/*
 * Runs the action paired with the chosen index; an out-of-range index throws.
 */
package com.dorvotra.player.features.sports

internal class OptionSelector(
    private val items: List<Pair<String, () -> Unit>>,
) : (Int) -> Unit {
    override fun invoke(which: Int) = items[which].second()
}
