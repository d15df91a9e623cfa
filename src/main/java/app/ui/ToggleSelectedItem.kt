package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

/**
 * Click handler that acts only while enabled is false: a click on a new target selects it and
 * expands, and a repeat click on the selected target toggles expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleSelectedItem(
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
