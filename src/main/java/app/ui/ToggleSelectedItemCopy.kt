package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

/**
 * Same behaviour as ToggleSelectedItem: ignored while alwaysEnabled is true, otherwise selects a
 * new target and opens the picker, or toggles pickerOpen for the current one.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleSelectedItemCopy(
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
