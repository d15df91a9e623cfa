/*
 * Renders one selectable battery-style card: a clickable box wrapping a SettingsItem titled from
 * the model's string resource, with a BatteryIndicatorLabel centred inside. Tapping hands the
 * BatteryModel itself back through onClick as the chosen SettingsEntry.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ralvatro.BatteryIndicatorLabel
import app.ralvatro.BatteryModel
import app.progress.BatteryIndicatorState
import app.settings.SettingsEntry
import app.settings.SettingsItem

@Composable
internal fun BatteryCardContent(
    battery: BatteryModel,
    selected: Boolean,
    dismissed: Boolean,
    onClick: (SettingsEntry) -> Unit,
) {
    val context = LocalContext.current
    Box {
        Box(
            modifier = Modifier
                .clickable(onClick = { onClick(battery) })
        ) {
            // The title is read through the current Context's resources using the model's
            // titleRes.
            val label = context.getString(battery.titleRes)
            SettingsItem(
                modifier = Modifier.fillMaxSize().padding(bottom = 4.dp),
                title = label,
                selected = selected,
            ) {
                // Apart from battery.style, the indicator state is built from fixed arguments, so
                // cards differ here only by style.
                BatteryIndicatorLabel(
                    Modifier.padding(top = 6.dp).align(Alignment.Center),
                    BatteryIndicatorState(90f, battery.style, -1),
                )
            }
        }
    }
}
