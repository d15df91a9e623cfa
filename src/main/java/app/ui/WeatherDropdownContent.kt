package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class WeatherDropdownContent(
    val items: ArrayList<Pair<String, String>>,
    val settings: WeatherSettingsState,
    val settingsState: State<WeatherSettingsModel>,
    val expandedState: MutableState<Boolean>
) {
    @Composable
    fun content(columnScope: ColumnScope) {
        // One menu item is emitted per entry, in list order; each selection saves entry.second
        // as the language.
        for (entry in items) {
            DropdownMenuItem(
                text = { Text(entry.first) },
                onClick = WeatherSelectAction(settings, entry, settingsState, expandedState),
            )
        }
    }
}
