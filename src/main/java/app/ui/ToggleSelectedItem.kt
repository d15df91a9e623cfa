package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

/**
 * Click handler that acts only while alwaysEnabled is false: a click on a new target selects it and
 * opens the picker, and a repeat click on the selected target toggles pickerOpen.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleSelectedItem(
    val target: TimePickerState,
    val alwaysEnabled: MutableState<Boolean>,
    val selected: MutableState<TimePickerState?>,
    val pickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!alwaysEnabled.value) {
            if (selected.value == target) pickerOpen.value = !pickerOpen.value
            else {
                selected.value = target
                pickerOpen.value = true
            }
        }
    }
}
