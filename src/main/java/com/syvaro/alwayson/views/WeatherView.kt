/*
 * Shows the weather for the stored location as a tinted icon and two lines of text. On
 * construction, a cached Globals.weather is reused if it is under 30 minutes old. Otherwise
 * WeatherLoader fetches JSON in the background, parses it, fetches an icon and, on success, shows
 * the result and caches it in Globals. On a failure it shows an error string instead. showWeather
 * rereads preferences, converts the Kelvin temperature to the chosen unit, builds the text and
 * loads the icon from assets.
 */
package com.syvaro.alwayson.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.alwayson.display.Condition
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R
import com.syvaro.alwayson.Globals
import com.syvaro.alwayson.utils.Logger
import com.syvaro.alwayson.helpers.weather.Weather
import com.syvaro.alwayson.helpers.weather.WeatherApi
import com.syvaro.alwayson.helpers.weather.JSONWeatherParser
import java.io.IOException
import com.zipoapps.premiumhelper.PremiumHelper
import org.json.JSONException

/**
 * Weather display for the configured location.
 *
 * Shows the cached weather when it is less than 30 minutes old, otherwise loads it in the background.
 */
class WeatherView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), Condition {

    private val weatherIcon: AppCompatImageView
    private val weatherText: FontView
    private val prefs: PreferenceStore

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.watchface_weather, this)

        weatherIcon = findViewById(R.id.weather_icon)!!
        weatherText = findViewById(R.id.weather_text)!!
        prefs = PreferenceStore.getInstance(context).also { apply(it) }

        val location = prefs.weatherLocation
        // With an empty location nothing is shown or fetched, and the text stays as the layout
        // defines it.
        if (!location.isNullOrEmpty()) {
            val weather = Globals.weather
            // 30*60*1000 = 1,800,000 ms, so a cache 20 minutes old is shown and one 31 minutes
            // old, or a missing one, triggers a fetch.
            if (weather != null && !(System.currentTimeMillis() - weather.timestamp > 30 * 60 * 1000)) {
                showWeather(weather)
            } else {
                // The key comes from the PremiumHelper configuration with an empty default. The
                // argument order (location, language, key) matches args[0], args[1] and args[2] in
                // doInBackground.
                val apiKey = PremiumHelper.getInstance().configuration.getString("openweathermap_api_key", "")
                WeatherLoader().execute(prefs.weatherLocation, prefs.weatherLanguage, apiKey)
            }

        }
    }

    /**
     * For example, 20 °C gives 32 + 20*9/5 = 68 °F.
     */
    private fun celsiusToFahrenheit(celsius: Double): Double {
        return 32 + celsius * 9 / 5
    }

    private fun loadIcon(iconCode: String): Drawable {
        // Uses only the first two characters of the code, so "10d" opens icons/weather/10.png. A
        // missing asset throws IOException, which showWeather catches.
        val drawable = Drawable.createFromStream(context.assets.open("icons/weather/" + iconCode.substring(0, 2) + ".png"), null)!!
        drawable.setColorFilter(prefs.fontColor, PorterDuff.Mode.SRC_ATOP)
        return drawable
    }

    private fun showWeather(weatherInfo: Weather) {
        // Rereads preferences so that unit, colour and tint changes made since construction take
        // effect.
        apply(prefs)
        val weatherStringBuilder = StringBuilder()
        val temperature: Double
        // Kelvin minus 273.15: 293.15 K gives 20 °C, or 68 °F when not metric. Math.round then
        // rounds half up, so 20.5 shows as 21.
        temperature = if (prefs.weatherMetric) {
            weatherInfo.temperature.kelvin - 273.15
        } else {
            celsiusToFahrenheit(weatherInfo.temperature.kelvin - 273.15)
        }
        // Builds two lines, "temperature° description" and "place (country)". A null description
        // is appended as the text "null".
        weatherText.text = weatherStringBuilder
            .append(java.lang.Long.toString(Math.round(temperature)))
            .append("°")
            .append(" ")
            .append(weatherInfo.condition?.description)
            .append("\n")
            .append(weatherInfo.place.name)
            .append(" (").append(weatherInfo.place.country).append(")")
            .toString()

        // Only IOException is caught; in that case the fallback icon set by WeatherLoader is used
        // if present.
        try {
            val iconCode = weatherInfo.place.iconCode
            if (iconCode != null) {
                weatherIcon.setImageDrawable(loadIcon(iconCode))
            }
        } catch (e: IOException) {
            if (weatherInfo.fallbackIcon != null) {
                weatherIcon.setImageDrawable(weatherInfo.fallbackIcon)
            }
        }

        // Tints the image view with the font colour, or with a transparent SRC_ATOP filter that
        // draws nothing over the drawable.
        if (!prefs.weatherColor) {
            weatherIcon.setColorFilter(prefs.fontColor)
        } else {
            weatherIcon.setColorFilter(Color.TRANSPARENT)
        }
    }

    val hasLocation: Boolean
        get() = !prefs.weatherLocation.isNullOrEmpty()

    override fun apply(source: PreferenceStore) {
        // Defaults: no location, font colour -1, metric units, no weather colour, language "en".
        source.weatherLocation = source.getString(PreferenceStore.StringSetting.WEATHER_LOCATION, "")
        source.fontColor = source.getNumber(PreferenceStore.NumberSetting.FONT_COLOR, -1)
        source.weatherMetric = source.getBoolean(PreferenceStore.BoolSetting.WEATHER_METRIC, true)
        source.weatherColor = source.getBoolean(PreferenceStore.BoolSetting.WEATHER_COLOR, false)
        source.weatherLanguage = source.getString(PreferenceStore.StringSetting.WEATHER_LANGUAGE, "en")
    }

    /**
     * doInBackground runs off the main thread and onPostExecute runs on it, which is why only
     * onPostExecute touches views. As an inner class, it keeps this view referenced until the task
     * ends.
     */
    private inner class WeatherLoader: AsyncTask<String, Void?, Weather>() {
        override fun doInBackground(vararg args: String): Weather? {
            return try {
                val jsonWeatherResponse = WeatherApi().fetchWeather(args[0], args[1], args[2])
                // A null response becomes a Weather flagged isError instead of null; onPostExecute
                // treats both the same and shows the error text.
                if (jsonWeatherResponse == null) {
                    val weather = Weather()
                    weather.isError = true
                    weather
                } else {
                    val weather: Weather = JSONWeatherParser.getWeather(jsonWeatherResponse)
                    Logger.logTagged("Icon is ", weather.place.iconCode)
                    val icon: Drawable? = WeatherApi().fetchIcon(weather.place.iconCode)
                    weather.setIcon(icon)
                    weather
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(weather:Weather?) {
            super.onPostExecute(weather)
            // Only successful results are cached, so later WeatherViews built within 30 minutes
            // skip the network.
            if (weather != null && !weather.isError) {
                showWeather(weather)
                Globals.weather = weather
                return
            }
            weatherText.text = context.getString(R.string.error_15_weather_location)
        }
    }

}
