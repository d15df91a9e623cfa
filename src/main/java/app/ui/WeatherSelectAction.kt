package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.menu.SettingsCategory

class WeatherSelectAction(
    val settings: WeatherSettingsState,
    val entry: Pair<String, String>,
    val settingsState: State<WeatherSettingsModel>,
    val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only the language changes; all other weather settings are carried over from the current
        // model.
        val next = settingsState.value.copy(language = entry.second)
        settings.saveWeatherState(SettingsCategory.WEATHER, next)

        // Collapses the dropdown after saving so the choice closes the menu.
        expandedState.value = false
    }
}
