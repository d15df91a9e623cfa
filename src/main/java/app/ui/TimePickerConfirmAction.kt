/*
 * Handles confirmation of a time-range dialog with two pickers. It reads each picker's current
 * hour and minute, builds start and end Time values, reports them together with the always-enabled
 * flag, and then closes the dialog.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import com.syvaro.alwayson.views.TimePickerTextView

@OptIn(ExperimentalMaterial3Api::class)
class TimePickerConfirmAction(
    private val startPicker: TimePickerState,
    private val endPicker: TimePickerState,
    private val onTimeChange: (Boolean, TimePickerTextView.Time, TimePickerTextView.Time) -> Unit,
    private val dismiss: () -> Unit,
    private val alwaysEnabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Seconds are always 0 because the pickers give only hour and minute, so 22:30 becomes
        // Time(22, 30, 0); start is not required to be earlier than end.
        val startTime = TimePickerTextView.Time(startPicker.hour, startPicker.minute, 0)
        val endTime = TimePickerTextView.Time(endPicker.hour, endPicker.minute, 0)
        // The flag is read when the button is clicked, not when this object is built.
        val alwaysEnabled = alwaysEnabledState.value
        // The callback receives the current "always enabled" flag along with the range, before the dialog
        // is dismissed.
        onTimeChange(alwaysEnabled, startTime, endTime)
        dismiss()
    }
}
