package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AllInclusive
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.Power
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.NumberSetting
import app.menu.SettingsCategory
import app.settings.StringSettings
import com.syvaro.alwayson.R
import kotlin.math.roundToInt

/**
 * The charging-rule chips: always, while charging, while discharging. [rule] is the stored rule,
 * [settings] the store it is written to.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ChargingModeRowContent(
    rule: State<String>,
    settings: StringSettings,
    context: Context,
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
        rule.value == "always",
        { settings.put(SettingsCategory.CHARGING_RULE, "always") },
        { Text(context.getString(R.string.rules_always)) },
        leadingIcon = { Icon(Icons.Filled.AllInclusive, null) },
        colors = chipColors,
    )
    // Unlike the other chips, this label is built inline from the charging string
    // resource.
    FilterChip(
        rule.value == "charging",
        { settings.put(SettingsCategory.CHARGING_RULE, "charging") },
        { Text(context.getString(R.string.rules_while_charging)) },
        leadingIcon = { Icon(Icons.Filled.Power, null) },
        colors = chipColors,
    )
    // The "discharging" chip is selected only by that exact string; any other stored value
    // leaves all three unselected.
    FilterChip(
        rule.value == "discharging",
        { settings.put(SettingsCategory.CHARGING_RULE, "discharging") },
        { Text(context.getString(R.string.rules_while_discharging)) },
        leadingIcon = { Icon(Icons.Filled.BatteryFull, null) },
        colors = chipColors,
    )
}

/**
 * The rules section: when the display may show by charging state (ChargingModeRowContent) and the
 * battery level below which it does not show, each saved in the settings store the start
 * conditions read.
 */
@OptIn(ExperimentalLayoutApi::class)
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
    }
}
