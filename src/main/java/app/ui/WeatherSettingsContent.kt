/*
 * Compose card for the weather settings. It reads one state of WeatherSettingsModel through
 * loadWeatherState. Every control saves a copy of the model with one field changed through
 * saveWeatherState. The language menu delegates its entries to WeatherDropdownContent. The place
 * dialog runs SearchBarContent with a WeatherFetchCoroutine and saves a place only when the fetch
 * reports it found. Flags that exist only for the UI (menu open, query text, error, loading,
 * dialog dismissed) are held in remember.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.menu.SettingsCategory
import com.syvaro.alwayson.R
import h0.SearchFilter

/** The languages the weather service writes its conditions in: label and code. */
val weatherLanguages = arrayListOf(
    "English" to "en", "Deutsch" to "de", "Español" to "es", "Français" to "fr", "Italiano" to "it",
    "Nederlands" to "nl", "Polski" to "pl", "Português" to "pt", "Русский" to "ru", "Türkçe" to "tr",
)

/** A blank place is never searched for. */
val locationFilter = SearchFilter { it.isNotBlank() }

/**
 * The weather card's settings: units, icon colours, the conditions' language, and the place,
 * found through the weather service's search before it is saved.
 */
@Composable
fun WeatherSettingsContent(settings: WeatherSettingsState) {
    val state = settings.loadWeatherState(SettingsCategory.WEATHER)
    // model is the value at this composition; the switch handlers copy from it, and a save causes
    // a recomposition with the new value.
    val model = state.value
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        SwitchRow(stringResource(R.string.settings_weather_metric), model.isMetric) {
            settings.saveWeatherState(SettingsCategory.WEATHER, model.copy(isMetric = it))
        }
        SwitchRow(stringResource(R.string.settings_weather_color), model.colorMode) {
            settings.saveWeatherState(SettingsCategory.WEATHER, model.copy(colorMode = it))
        }
        val expanded = remember { mutableStateOf(false) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.settings_weather_language), Modifier.weight(1f))
            TextButton(onClick = { expanded.value = true }) {
                // The stored code is shown by its label, so "de" shows "Deutsch". A code not in
                // weatherLanguages is shown as the raw code.
                Text(weatherLanguages.firstOrNull { it.second == model.language }?.first ?: model.language)
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // WeatherDropdownContent builds the entries, and content is called with the menu's
                // column scope as its receiver.
                WeatherDropdownContent(weatherLanguages, settings, state, expanded).content(this)
            }
        }
        // remember has no key, so the query is taken from the saved place only on first
        // composition; a later save does not reset it.
        val query = remember { mutableStateOf(model.location) }
        val isError = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }
        // Starts true, so the dialog is closed until the place button sets it to false.
        val isDismissed = remember { mutableStateOf(true) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty saved place shows the "no location" text instead.
            Text(model.location.ifEmpty { stringResource(R.string.settings_weather_no_location) }, Modifier.weight(1f))
            TextButton(onClick = { isDismissed.value = false }) {
                Text(stringResource(R.string.settings_weather_location))
            }
        }
        if (!isDismissed.value) {
            // The fetcher is created inside the if, so it leaves composition when the dialog
            // closes. Reopening the dialog builds a new fetcher, and a new state object does too.
            val fetcher = remember(state) { WeatherFetchCoroutine(state) }
            Dialog(onDismissRequest = { isDismissed.value = true }) {
                // The search callback returns fetch's Boolean result via also. On success it
                // copies state.value read at that moment, not the captured model, so edits made
                // while the search ran are kept and only the location changes.
                SearchBarContent(
                    query, isError, isLoading, stringResource(R.string.settings_weather_search_hint),
                    { place ->
                        fetcher.fetch(place).also { found ->
                            if (found) settings.saveWeatherState(SettingsCategory.WEATHER, state.value.copy(location = place))
                        }
                    },
                    locationFilter, isDismissed,
                )
            }
        }
    }
}

/**
 * Holds no state of its own: the switch shows checked and hands the new value to onCheckedChange,
 * and the title takes the width the switch leaves.
 */
@Composable
private fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
