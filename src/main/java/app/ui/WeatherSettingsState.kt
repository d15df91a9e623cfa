package app.ui

import android.content.Context

import androidx.compose.runtime.ParcelableSnapshotMutableState

import customization.Customizable

import storage.Prefs

/**
 * Holds the weather settings as observable state, backed by Prefs.
 */
class WeatherSettingsState(context: Context) {
    /**
     * The starting values match the defaults used when loading, so the first read and an empty
     * Prefs give the same model.
     */
    val settingsState: ParcelableSnapshotMutableState<WeatherSettingsModel> = b0.g_2.j(WeatherSettingsModel(enabled = false, location = "", language = "en", isMetric = true, colorMode = false), u0.j3_2.a)
    val preferences: Prefs = Prefs.getInstance(context)

    /**
     * Reads Prefs each time it is called. The same state object is always returned, and it is only
     * assigned when the values differ, so readers are not told of a change when nothing changed.
     */
    fun loadWeatherState(customizable: Customizable): u0.g3_2<WeatherSettingsModel> {
        val enabled: Boolean = preferences.getBoolean(Prefs.BooleanKey.WEATHER_ENABLED, false)
        val location: String = preferences.getString(Prefs.StringKey.WEATHER_LOCATION, "")
        val language: String = preferences.getString(Prefs.StringKey.WEATHER_LANGUAGE, "en")
        val isMetric: Boolean = preferences.getBoolean(Prefs.BooleanKey.WEATHER_METRIC, true)
        val colorMode: Boolean = preferences.getBoolean(Prefs.BooleanKey.WEATHER_COLOR, false)
        
        val model: WeatherSettingsModel = WeatherSettingsModel(enabled, location, language, isMetric, colorMode)
        if (settingsState.value != model) {
            settingsState.value = model
        }
        return settingsState
    }

    /**
     * Writes every field to Prefs and then publishes it. The cast throws if value is not a
     * WeatherSettingsModel.
     */
    fun saveWeatherState(customizable: Customizable, value: Any) {
        val state = value as WeatherSettingsModel
        preferences.putString(Prefs.StringKey.WEATHER_LOCATION, state.location)
        preferences.putString(Prefs.StringKey.WEATHER_LANGUAGE, state.language)
        preferences.putBoolean(Prefs.BooleanKey.WEATHER_COLOR, state.colorMode)
        preferences.putBoolean(Prefs.BooleanKey.WEATHER_METRIC, state.isMetric)
        preferences.putBoolean(Prefs.BooleanKey.WEATHER_ENABLED, state.enabled)
        
        settingsState.value = state
    }
}
