/*
 * Declares the location, language, text and icon sizing, color, unit and enabled settings for the
 * weather display.
 */
package display.config

sealed interface WeatherProvider {
    val location: String?
    val language: String?
    val textColor: Int
    val textSize: Float
    val iconSize: Int
    val isMetric: Boolean
    val isColor: Boolean
    val isEnabled: Boolean
}
