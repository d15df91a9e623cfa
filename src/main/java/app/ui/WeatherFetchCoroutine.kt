package app.ui

import androidx.compose.runtime.State
import com.syvaro.alwayson.helpers.weather.WeatherApi
import com.zipoapps.premiumhelper.PremiumHelper

class WeatherFetchCoroutine(
    val settingsState: State<WeatherSettingsModel>
) {
    /**
     * Returns true only when the weather service knows the place; any Exception, including one
     * from reading the config, yields false.
     */
    suspend fun fetch(query: String): Boolean {
        return try {
            val client = WeatherApi()
            val language = settingsState.value.language
            val config = PremiumHelper.getInstance().configuration
            val apiKey = config.getString("openweathermap_api_key", "")
            client.fetchWeather(query, language, apiKey) != null
        } catch (e: Exception) {
            false
        }
    }
}
