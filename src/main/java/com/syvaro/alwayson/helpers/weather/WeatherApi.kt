package com.syvaro.alwayson.helpers.weather

import android.graphics.drawable.Drawable
import app.alwayson.display.PreferenceStore
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Client of the weather service, whose address is the store's weather server setting. Each call
 * blocks: run it off the main thread.
 */
class WeatherApi(private val server: String = PreferenceStore.instance!!.weatherServer) {

    /** The service's JSON for [location] in [language], or null when the service has none. */
    fun fetchWeather(location: String, language: String, apiKey: String): String? =
        get("/data/2.5/weather?q=" + encode(location) + "&lang=" + encode(language) + "&appid=" + encode(apiKey))
            ?.let { String(it) }

    /** The icon of an icon code, or null when it cannot be had. */
    fun fetchIcon(iconCode: String?): Drawable? {
        // A null code returns null before any request is made.
        val bytes = get("/img/w/" + encode(iconCode ?: return null) + ".png") ?: return null
        return Drawable.createFromStream(bytes.inputStream(), iconCode)
    }

    /**
     * URLEncoder writes a space as "+". For example, "New York" becomes "New+York".
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /**
     * Every IOException becomes null, so callers see a failed connection the same way as a place
     * the service does not know.
     */
    private fun get(path: String): ByteArray? = try {
        val connection = URL(server + path).openConnection() as HttpURLConnection
        try {
            // Only HTTP 200 yields a body. The connection is closed in finally, even when reading
            // throws.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.readBytes() else null
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        null
    }
}
