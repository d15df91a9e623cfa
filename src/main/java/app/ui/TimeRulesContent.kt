package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.syvaro.alwayson.R
import com.syvaro.alwayson.views.TimePickerTextView

/**
 * Dialog body for editing a time rule: a title, a row with start and end times, a time picker for
 * the selected one, and an "always enabled" check with a save button. [enabledState] is the
 * "always enabled" check, [alwaysEnabledState] whether the picker of [selectedRuleState] is open;
 * saving hands both times to [ruleStore].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeRulesContent(
    context: Context,
    enabledState: MutableState<Boolean>,
    endTime: TimePickerState,
    startTime: TimePickerState,
    selectedRuleState: MutableState<TimePickerState?>,
    alwaysEnabledState: MutableState<Boolean>,
    ruleStore: (Boolean, TimePickerTextView.Time, TimePickerTextView.Time) -> Unit,
    onDismiss: () -> Unit,
) {
    val padding = 16.dp
    Column {
        Text(
            context.getString(R.string.settings_time_rules_dialog_title),
            Modifier.padding(padding),
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(padding))
        // The whole times row is drawn at half alpha while the enabled state is true, and
        // fully opaque otherwise.
        Box(Modifier.alpha(if (enabledState.value) 0.5f else 1.0f)) {
            Row(Modifier.padding(padding), horizontalArrangement = Arrangement.SpaceBetween) {
                // Each time column is dimmed while the other one is being edited.
                TimeColumn(
                    context.getString(R.string.settings_auto_rules_start_time),
                    startTime,
                    Modifier.alpha(if (selectedRuleState.value == endTime) 0.5f else 1.0f)
                        .weight(1.0f)
                        .clickable(onClick = ToggleSelectedItem(startTime, enabledState, selectedRuleState, alwaysEnabledState)),
                )
                // Same rule as the start column, mirrored: the end column is dimmed while the start
                // time is selected.
                val endAlpha = if (selectedRuleState.value == startTime) 0.5f else 1.0f
                TimeColumn(
                    context.getString(R.string.settings_auto_rules_end_time),
                    endTime,
                    Modifier.alpha(endAlpha)
                        .weight(1.0f)
                        .clickable(onClick = ToggleSelectedItem(endTime, enabledState, selectedRuleState, alwaysEnabledState)),
                )
            }
        }
        // The picker shows only while the always-enabled state is true and a rule is selected;
        // a null selection shows nothing.
        val pickedTime = if (alwaysEnabledState.value) selectedRuleState.value else null
        if (pickedTime != null) {
            TimePicker(pickedTime, Modifier.align(Alignment.CenterHorizontally))
            // The confirm callback is created once and remembered in the slot table, so
            // recomposition reuses the same instance instead of allocating a new lambda.
            val onConfirm = remember {
                {
                    alwaysEnabledState.value = false
                    selectedRuleState.value = null
                }
            }
            TextButton(onConfirm, Modifier.align(Alignment.End).padding(padding)) {
                Text(context.getString(R.string.settings_time_rules_set))
            }
        }
        // The check row and save button are shown only while no picker is open, that is, while
        // the always-enabled state is false.
        if (!alwaysEnabledState.value) {
            Spacer(Modifier.height(padding))
            // Remembered in the same way as the confirm action; the row click and the checkbox
            // both change the enabled state.
            val onToggle = remember { ToggleAction(enabledState, 0) }
            Row(Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
                // The checkbox gets the current enabled value and a remembered setter, with 8
                // units of padding.
                Checkbox(enabledState.value, { enabledState.value = it }, Modifier.padding(8.dp))
                Text(context.getString(R.string.settings_auto_rules_always_enabled))
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The save action receives both times, the store, the dismiss callback and the
                // enabled state, so storing and closing happen from a single tap.
                Button(
                    TimePickerConfirmAction(startTime, endTime, ruleStore, onDismiss, enabledState),
                    Modifier.fillMaxWidth(0.8f),
                ) {
                    Text(context.getString(R.string.settings_time_rules_save))
                }
            }
        }
    }
}

/** One time of the times row: its label and the time, e.g. "07:05". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeColumn(label: String, time: TimePickerState, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        // Formats as zero-padded hours and minutes, for example 7 and 5 give "07:05".
        Text(String.format("%02d:%02d", time.hour, time.minute), color = MaterialTheme.colorScheme.primary)
    }
}
