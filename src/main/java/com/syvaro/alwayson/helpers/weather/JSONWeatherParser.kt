/*
 * Builds a Weather from the weather service's JSON reply for one place.
 */
package com.syvaro.alwayson.helpers.weather

import org.json.JSONObject

/** Reads the weather service's answer for one place. */
object JSONWeatherParser {
    @JvmStatic
    fun getWeather(json: String): Weather {
        val root = JSONObject(json)
        val weather = Weather()
        // A missing name, sys or main.temp throws JSONException; a missing country, description or
        // icon becomes an empty string, and a missing weather array leaves the condition null.
        weather.place.name = root.getString("name")
        weather.place.country = root.getJSONObject("sys").optString("country")
        weather.temperature.kelvin = root.getJSONObject("main").getDouble("temp")
        root.optJSONArray("weather")?.optJSONObject(0)?.let {
            weather.condition = Weather.Condition(it.optString("description"))
            weather.place.iconCode = it.optString("icon")
        }
        return weather
    }
}
