/*
 * Keeps weather settings both in one Compose state and in PreferenceStore. loadWeatherState
 * refreshes the state from preferences and returns it. saveWeatherState writes preferences and
 * then the state, so holders of the returned state see saved values.
 */
package app.ui

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import app.alwayson.display.PreferenceStore
import app.menu.SettingsCategory

class WeatherSettingsState(context: Context) {
    /**
     * The initial model uses the same defaults as the preference reads in loadWeatherState.
     */
    val settingsState: MutableState<WeatherSettingsModel> = mutableStateOf(WeatherSettingsModel(enabled = false, location = "", language = "en", isMetric = true, colorMode = false))
    val preferences: PreferenceStore = PreferenceStore.getInstance(context)

    fun loadWeatherState(category: SettingsCategory): State<WeatherSettingsModel> {
        val enabled: Boolean = preferences.getBoolean(PreferenceStore.BoolSetting.WEATHER_ENABLED, false)
        val location: String = preferences.getString(PreferenceStore.StringSetting.WEATHER_LOCATION, "")
        val language: String = preferences.getString(PreferenceStore.StringSetting.WEATHER_LANGUAGE, "en")
        val isMetric: Boolean = preferences.getBoolean(PreferenceStore.BoolSetting.WEATHER_METRIC, true)
        val colorMode: Boolean = preferences.getBoolean(PreferenceStore.BoolSetting.WEATHER_COLOR, false)
        
        val model: WeatherSettingsModel = WeatherSettingsModel(enabled, location, language, isMetric, colorMode)
        // Assigning only on inequality leaves the state untouched when preferences already match
        // it, for example on a second load with no saves in between.
        if (settingsState.value != model) {
            settingsState.value = model
        }
        // The same MutableState object is returned on every call, exposed as read-only State.
        return settingsState
    }

    fun saveWeatherState(category: SettingsCategory, value: Any) {
        // A value that is not a WeatherSettingsModel makes this cast throw before anything is
        // written.
        val state = value as WeatherSettingsModel
        preferences.setString(PreferenceStore.StringSetting.WEATHER_LOCATION, state.location)
        preferences.setString(PreferenceStore.StringSetting.WEATHER_LANGUAGE, state.language)
        preferences.setBoolean(PreferenceStore.BoolSetting.WEATHER_COLOR, state.colorMode)
        preferences.setBoolean(PreferenceStore.BoolSetting.WEATHER_METRIC, state.isMetric)
        preferences.setBoolean(PreferenceStore.BoolSetting.WEATHER_ENABLED, state.enabled)
        
        settingsState.value = state
    }
}
