package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

/**
 * Same behaviour as ToggleSelectedItem: ignored while enabled is true, otherwise selects and
 * expands a new target or toggles expanded for the current one.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleSelectedItemCopy(
    val target: TimePickerState,
    val enabled: MutableState<Boolean>,
    val selected: MutableState<TimePickerState?>,
    val expanded: MutableState<Boolean>,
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
