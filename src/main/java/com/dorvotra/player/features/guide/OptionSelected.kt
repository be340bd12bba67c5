/*
 * Runs the action paired with the chosen index; an out-of-range index throws.
 */
package com.dorvotra.player.features.guide

internal class OptionSelected(private val items: List<Pair<String, () -> Unit>>) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        items[index].second.invoke()
    }
}
