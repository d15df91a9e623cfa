package app.ui

import r0.n8_2
import u0.m1_2

/**
 * Click handler that acts only while enabled is false: a click on a new target selects it and
 * expands, and a repeat click on the selected target toggles expanded.
 */
class ToggleSelectedItem(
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
