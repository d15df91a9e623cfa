package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AllInclusive
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.Power
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import app.menu.SettingsCategory
import app.settings.StringSettings
import com.syvaro.alwayson.R
import kotlin.math.roundToInt

/**
 * The charging-rule chips: always, while charging, while discharging. [always] is the stored rule,
 * [discharging] the store it is written to.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ChargingModeRowContent(
    always: State<String>,
    discharging: StringSettings,
    charging: Context,
) {
    // One chip per charging rule, selected when it matches the stored rule
    // Colors are read again for each chip rather than reused, so every chip gets its own
    // value from the same scheme entries.
    val chipColors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colorScheme.surfaceVariant,
        selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
    )
    // Each chip's first argument is its selected state, so at most one of the three is
    // true for any stored value.
    FilterChip(
        always.value == "always",
        { discharging.put(SettingsCategory.CHARGING_RULE, "always") },
        { Text(charging.getString(R.string.rules_always)) },
        leadingIcon = { Icon(Icons.Filled.AllInclusive, null) },
        colors = chipColors,
    )
    // Unlike the other chips, this label is built inline from the charging string
    // resource.
    FilterChip(
        always.value == "charging",
        { discharging.put(SettingsCategory.CHARGING_RULE, "charging") },
        { Text(charging.getString(R.string.rules_while_charging)) },
        leadingIcon = { Icon(Icons.Filled.Power, null) },
        colors = chipColors,
    )
    // The "discharging" chip is selected only by that exact string; any other stored value
    // leaves all three unselected.
    FilterChip(
        always.value == "discharging",
        { discharging.put(SettingsCategory.CHARGING_RULE, "discharging") },
        { Text(charging.getString(R.string.rules_while_discharging)) },
        leadingIcon = { Icon(Icons.Filled.BatteryFull, null) },
        colors = chipColors,
    )
}

/**
 * The rules section: when the display may show by charging state (ChargingModeRowContent), the
 * battery level below which it does not show, and the time rules, edited in a dialog
 * (SettingsContent). Each is saved in the settings store the start conditions read.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun chargingRulesSection(store: PreferenceStore, stringSettings: StringSettings) {
    val context = LocalContext.current
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(context.getString(R.string.rules_charging_title), style = MaterialTheme.typography.bodyLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ChargingModeRowContent(stringSettings.get(SettingsCategory.CHARGING_RULE), stringSettings, context)
        }
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        val level = remember { mutableIntStateOf(store.getNumber(NumberSetting.BATTERY_RULES, 0)) }
        Text(context.getString(R.string.rules_battery_level, level.intValue), style = MaterialTheme.typography.bodyLarge)
        Text(context.getString(R.string.rules_battery_level_desc), style = MaterialTheme.typography.bodyMedium)
        Slider(level.intValue.toFloat(), {
            level.intValue = it.roundToInt()
            store.setNumber(NumberSetting.BATTERY_RULES, level.intValue)
        }, valueRange = 0f..100f)
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        val dialogVisible = remember { mutableStateOf(false) }
        val timeRules = remember { mutableStateOf(store.getBoolean(BoolSetting.TIME_RULES, false)) }
        val start = store.getNumber(NumberSetting.TIME_RULES_START, 0)
        val end = store.getNumber(NumberSetting.TIME_RULES_END, 0)
        Column(Modifier.fillMaxWidth().clickable { dialogVisible.value = true }) {
            Text(context.getString(R.string.settings_time_rules), style = MaterialTheme.typography.bodyLarge)
            Text(
                if (timeRules.value) String.format("%02d:%02d - %02d:%02d", start / 60, start % 60, end / 60, end % 60)
                else context.getString(R.string.settings_auto_rules_always_enabled),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (dialogVisible.value) {
            val startTime = rememberTimePickerState(start / 60, start % 60, true)
            val endTime = rememberTimePickerState(end / 60, end % 60, true)
            val alwaysEnabled = remember { mutableStateOf(!timeRules.value) }
            val selected = remember { mutableStateOf<TimePickerState?>(null) }
            val pickerOpen = remember { mutableStateOf(false) }
            val dismiss = { dialogVisible.value = false }
            Dialog(dismiss) {
                SettingsContent(context, alwaysEnabled, endTime, startTime, selected, pickerOpen, { enabled, from, to ->
                    store.setBoolean(BoolSetting.TIME_RULES, !enabled)
                    store.setNumber(NumberSetting.TIME_RULES_START, from.hour * 60 + from.minute)
                    store.setNumber(NumberSetting.TIME_RULES_END, to.hour * 60 + to.minute)
                    timeRules.value = !enabled
                }, dismiss)
            }
        }
    }
}
