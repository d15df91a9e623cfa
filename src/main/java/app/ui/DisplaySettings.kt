/*
 * Renders the display settings: two switches that write straight through setEnabled, and an
 * orientation entry that opens a dropdown. Orientation is stored as two independent booleans,
 * portrait and upside-down; getOrientationLabel maps the pair to one of four labels, and
 * OrientationMenuItems saves a chosen pair. A remembered flag controls whether the dropdown is
 * open: tapping the entry sets it, and choosing an item or dismissing the menu clears it.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.R

@Composable
fun DisplaySettingsContent(
    boolSelectionProvider: CustomizableSettings
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val orientationPortrait = boolSelectionProvider.getState(SettingsCategory.OTHER_ORIENTATION_PORTRAIT)
    val orientationUpsidedown = boolSelectionProvider.getState(SettingsCategory.OTHER_ORIENTATION_UPSIDE_DOWN)
    val showAmPm = boolSelectionProvider.getState(SettingsCategory.OTHER_AMPM)
    val simulatedButton = boolSelectionProvider.getState(SettingsCategory.OTHER_SIMULATED_BUTTON)
    // The dropdown starts closed and keeps its open state across recompositions.
    val orientationExpanded = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ToggleItem(
                title = context.getString(R.string.settings_home_button_simulator),
                subtitle = context.getString(R.string.settings_home_button_simulator_desc),
                checked = simulatedButton.value,
                onCheckedChange = { boolSelectionProvider.setEnabled(SettingsCategory.OTHER_SIMULATED_BUTTON, it) }
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            ToggleItem(
                title = context.getString(R.string.settings_show_am_pm),
                subtitle = context.getString(R.string.settings_show_am_pm_desc),
                checked = showAmPm.value,
                onCheckedChange = { boolSelectionProvider.setEnabled(SettingsCategory.OTHER_AMPM, it) }
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

            // The whole column is the tap target, so tapping either the title or the current value
            // opens the menu.
            Column(
                Modifier
                    .fillMaxSize()
                    .clickable {
                        orientationExpanded.value = true
                    }
            ) {
                Text(
                    text = context.getString(R.string.settings_orientation),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                // Shows the stored pair as text; for example, portrait true with upside-down false
                // gives the vertical label.
                Text(
                    text = getOrientationLabel(orientationPortrait.value, orientationUpsidedown.value, context),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Declared inside the clickable column so the menu is anchored to the orientation
                // entry.
                DropdownMenu(
                    expanded = orientationExpanded.value,
                    onDismissRequest = { orientationExpanded.value = false }
                ) {
                    OrientationMenuItems(context, boolSelectionProvider, orientationExpanded)
                }
            }
        }
    }
}

/**
 * Maps the two flags to a label. (true, false) gives vertical, (true, true) vertical upside down
 * and (false, false) horizontal, while the remaining (false, true) falls through to else and gives
 * horizontal upside down.
 */
fun getOrientationLabel(isPortrait: Boolean, isUpsideDown: Boolean, context: Context): String {
    return when (isPortrait to isUpsideDown) {
        true to false -> context.getString(R.string.rules_orientation_vertical)
        true to true -> context.getString(R.string.rules_orientation_vertical_upside_down)
        false to false -> context.getString(R.string.rules_orientation_horizontal)
        else -> context.getString(R.string.rules_orientation_horizontal_upside_down)
    }
}

/** The four orientations; picking one saves its two flags and closes the menu. */
@Composable
fun ColumnScope.OrientationMenuItems(context: Context, provider: CustomizableSettings, expanded: MutableState<Boolean>) {
    // These are the same four pairs, in the same order, that getOrientationLabel distinguishes, so
    // each item's label matches the values it saves. The two flags are written by separate calls,
    // portrait first.
    listOf(true to false, true to true, false to false, false to true).forEach { (isPortrait, isUpsideDown) ->
        DropdownMenuItem(
            text = { Text(getOrientationLabel(isPortrait, isUpsideDown, context)) },
            onClick = {
                provider.setEnabled(SettingsCategory.OTHER_ORIENTATION_PORTRAIT, isPortrait)
                provider.setEnabled(SettingsCategory.OTHER_ORIENTATION_UPSIDE_DOWN, isUpsideDown)
                expanded.value = false
            },
        )
    }
}
