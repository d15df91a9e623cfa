package app.ui

import androidx.compose.runtime.State
import app.data.FetchResult
import app.weather.WeatherClient

class WeatherFetchCoroutine(
    val settingsState: State<WeatherSettingsModel>
) {
    /**
     * Returns true only when fetchWeather completes without throwing; any Exception, including one
     * from reading the config, yields false.
     */
    suspend fun fetch(query: String): Boolean {
        return try {
            val client = WeatherClient()
            val city = settingsState.value.city
            val config = com.zipoapps.premiumhelper.e_2.a_2.a().i
            val apiKey = ei.a_2.a_3.a(config, "openweathermap_api_key", "")
            client.fetchWeather(query, city, apiKey)
            true
        } catch (e: Exception) {
            val status = FetchResult.Status.ERROR
            false
        }
    }
}
