package app.ui

import r0.n8_2
import u0.m1_2

/**
 * Same behaviour as ToggleSelectedItem: ignored while enabled is true, otherwise selects and
 * expands a new target or toggles expanded for the current one.
 */
class ToggleSelectedItemCopy(
    val target: n8_2,
    val enabled: m1_2<Boolean>,
    val selected: m1_2<n8_2>,
    val expanded: m1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!enabled.value) {
            if (selected.value == target) expanded.value = !expanded.value
            else {
                selected.value = target
                expanded.value = true
            }
        }
    }
}
