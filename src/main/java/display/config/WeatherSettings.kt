/*
 * Snapshots weather display preferences into fixed properties at construction. The init block
 * creates the shared PreferenceStore if it is absent and runs apply to load location, font color
 * and language into it. It recovers from mistyped stored values by resetting preferences, then
 * reads each property once from the store. Later preference changes are not reflected until a new
 * instance is built.
 */
package display.config

import android.content.Context
import app.alwayson.display.Condition
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R

internal class WeatherSettings(
    context: Context,
) : WeatherProvider,
    Condition {
    override val location: String?
    override val language: String?
    override val isMetric: Boolean
    override val isColor: Boolean
    override val textColor: Int
    override val textSize: Float
    override val iconSize: Int
    override val isEnabled: Boolean

    init {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore(context)
        }
        try {
            apply(PreferenceStore.instance!!)
        } catch (e: ClassCastException) {
            PreferenceStore.instance?.let {
                PreferenceStore.resetCorrupted(it.preferences, context, R.string.error_12_cleared_preferences)
            }
        }
        val prefsInstance = PreferenceStore.instance!!

        // apply runs a second time here, outside the try, so a ClassCastException at this point is
        // not caught and ends construction.
        apply(prefsInstance)

        location = prefsInstance.weatherLocation
        language = prefsInstance.weatherLanguage
        // Metric defaults to true, and color and enabled default to false. The text size falls
        // back to 60 and is widened to Float.
        isMetric = prefsInstance.getBoolean(PreferenceStore.BoolSetting.WEATHER_METRIC, true)
        isColor = prefsInstance.getBoolean(PreferenceStore.BoolSetting.WEATHER_COLOR, false)
        textColor = prefsInstance.fontColor
        textSize = prefsInstance.getNumber(PreferenceStore.NumberSetting.FONT_SIZE, 60).toFloat()
        iconSize = prefsInstance.iconSize
        isEnabled = prefsInstance.getBoolean(PreferenceStore.BoolSetting.WEATHER_ENABLED, false)
    }

    override fun apply(source: PreferenceStore) {
        // Location is read directly from SharedPreferences with an empty default, while language
        // goes through the store's getString with default "en".
        source.weatherLocation = source.preferences.getString(PreferenceStore.StringSetting.WEATHER_LOCATION.toString(), "")
        source.setNumber(PreferenceStore.NumberSetting.FONT_COLOR, source.getNumber(PreferenceStore.NumberSetting.FONT_COLOR, -1))
        source.weatherLanguage = source.getString(PreferenceStore.StringSetting.WEATHER_LANGUAGE, "en")
    }
}
