package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import com.syvaro.alwayson.R
import com.syvaro.alwayson.views.TimePickerTextView

// The Rules card's time rules dialog in ordinary @Composable form. Its hand-lowered form,
// SettingsContent.kt and TimeRulesContent.kt, stays in the tree, out of the build.

/**
 * The time rule in the settings store, as TimeRuleCondition reads it: the dialog opens on the
 * saved times, and Save passes "always enabled" and the two times. Always enabled turns the rule
 * off; otherwise the display may start from the start time to the end time (minutes of the day).
 */
class TimeRuleStorage(private val store: PreferenceStore) :
    (Boolean, TimePickerTextView.Time, TimePickerTextView.Time) -> Unit {
    /**
     * The stored flag means "rule on", so this is its inverse. When nothing is stored the rule is
     * off, and this reads as always enabled.
     */
    val alwaysEnabled get() = !store.getBoolean(BoolSetting.TIME_RULES, false)
    /**
     * Stored as minutes of the day. The default 0 is midnight.
     */
    val start get() = store.getNumber(NumberSetting.TIME_RULES_START, 0)
    val end get() = store.getNumber(NumberSetting.TIME_RULES_END, 0)

    /**
     * Times are stored as hour * 60 + minute, so 7:30 becomes 450. An end earlier than the start,
     * such as 22:00 (1320) to 6:00 (360), is stored as given; no order is enforced.
     */
    override fun invoke(alwaysEnabled: Boolean, start: TimePickerTextView.Time, end: TimePickerTextView.Time) {
        // One edit, so the start conditions never read the rule half written.
        store.preferences.edit()
            .putInt(NumberSetting.TIME_RULES_START.name, start.hour * 60 + start.minute)
            .putInt(NumberSetting.TIME_RULES_END.name, end.hour * 60 + end.minute)
            .putBoolean(BoolSetting.TIME_RULES.name, !alwaysEnabled)
            .apply()
    }
}

object SettingsDialogs {
    /** The time rules dialog on the saved rule, while [visible]; [onConfirm] closes it. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ConfirmDialog(visible: Boolean, onConfirm: () -> Unit, settings: TimeRuleStorage) {
        // This return comes before any remember, so hiding the dialog drops its state. Reopening
        // reads the saved times again.
        if (!visible) return
        // Minutes of the day are split back into hours and minutes: 450 gives 7 and 30. The picker
        // uses the 24-hour clock.
        val startTime = rememberTimePickerState(settings.start / 60, settings.start % 60, true)
        val endTime = rememberTimePickerState(settings.end / 60, settings.end % 60, true)
        // Remembered once, so a store change made while the dialog is open is not shown.
        val alwaysEnabled = remember { mutableStateOf(settings.alwaysEnabled) }
        val selected = remember { mutableStateOf<TimePickerState?>(null) }
        val pickerOpen = remember { mutableStateOf(false) }
        // A back press or a tap outside runs onConfirm, which only closes the dialog. Nothing is
        // stored unless Save is tapped.
        Dialog(onConfirm) {
            SettingsContent(LocalContext.current, alwaysEnabled, endTime, startTime, selected, pickerOpen, settings, onConfirm)
        }
    }
}

/**
 * Card surface with 8dp rounded corners that hosts the time rules content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    context: Context,
    alwaysEnabledState: MutableState<Boolean>,
    endTime: TimePickerState,
    startTime: TimePickerState,
    selectedTimeState: MutableState<TimePickerState?>,
    pickerOpenState: MutableState<Boolean>,
    settings: TimeRuleStorage,
    onDismiss: () -> Unit,
) {
    // Uses the surface color from the current theme colors.
    Surface(shape = RoundedCornerShape(8), color = MaterialTheme.colorScheme.surface) {
        TimeRulesContent(context, alwaysEnabledState, endTime, startTime, selectedTimeState, pickerOpenState, settings, onDismiss)
    }
}

/**
 * Dialog body for editing a time rule: a title, a row with start and end times, a time picker for
 * the selected one, and an "always enabled" check with a save button. [alwaysEnabledState] is the
 * "always enabled" check; [pickerOpenState] is whether the picker of the selected time is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeRulesContent(
    context: Context,
    alwaysEnabledState: MutableState<Boolean>,
    endTime: TimePickerState,
    startTime: TimePickerState,
    selectedTimeState: MutableState<TimePickerState?>,
    pickerOpenState: MutableState<Boolean>,
    ruleStore: TimeRuleStorage,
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
        // The whole times row is drawn at half alpha while "always enabled" is checked, and fully
        // opaque otherwise.
        Row(
            Modifier.alpha(if (alwaysEnabledState.value) 0.5f else 1.0f).padding(padding),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically,
        ) {
            // Each time column is dimmed while the other one is being edited.
            TimeColumn(
                context.getString(R.string.settings_auto_rules_start_time), startTime, selectedTimeState.value == endTime,
                ToggleSelectedItem(startTime, alwaysEnabledState, selectedTimeState, pickerOpenState),
            )
            TimeColumn(
                context.getString(R.string.settings_auto_rules_end_time), endTime, selectedTimeState.value == startTime,
                ToggleSelectedItem(endTime, alwaysEnabledState, selectedTimeState, pickerOpenState),
            )
        }
        // The picker shows only while it is open and a time is selected; a null selection shows
        // nothing.
        val pickedTime = if (pickerOpenState.value) selectedTimeState.value else null
        if (pickedTime != null) {
            TimePicker(pickedTime, Modifier.align(Alignment.CenterHorizontally))
            // OK closes the picker and clears the selection. The picked time stays in its
            // TimePickerState until Save stores it.
            TextButton(
                { pickerOpenState.value = false; selectedTimeState.value = null },
                Modifier.align(Alignment.End).padding(padding),
                content = okButtonContent,
            )
        }
        // The check row and save button are shown only while no picker is open.
        if (!pickerOpenState.value) {
            Spacer(Modifier.height(padding))
            // The row click and the checkbox both change the "always enabled" state.
            Row(Modifier.fillMaxWidth().clickable(onClick = ToggleAction(alwaysEnabledState, 0)), verticalAlignment = Alignment.CenterVertically) {
                // The checkbox sets the state directly to its new value, while the row click goes
                // through ToggleAction.
                Checkbox(alwaysEnabledState.value, { alwaysEnabledState.value = it }, Modifier.padding(8.dp))
                Text(context.getString(R.string.settings_auto_rules_always_enabled))
            }
            Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
                // The save action receives both times, the store, the dismiss callback and the
                // "always enabled" state, so storing and closing happen from a single tap.
                Button(TimePickerConfirmAction(startTime, endTime, ruleStore, onDismiss, alwaysEnabledState), Modifier.fillMaxWidth(0.8f)) {
                    Text(context.getString(R.string.save))
                }
            }
        }
    }
}

/** A time column: its label and its time as "HH:mm", dimmed when [dimmed]; a tap selects it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RowScope.TimeColumn(label: String, time: TimePickerState, dimmed: Boolean, onClick: () -> Unit) {
    // Each column takes half the row. Its alpha combines with the row's, so a dimmed column in a
    // dimmed row draws at 0.5 × 0.5 = 0.25.
    Column(
        Modifier.weight(1.0f).alpha(if (dimmed) 0.5f else 1.0f).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        // Formats as zero-padded hours and minutes, for example 7 and 5 give "07:05".
        Text(String.format("%02d:%02d", time.hour, time.minute), color = MaterialTheme.colorScheme.primary)
    }
}
