package app.ui

/** The weather settings: shown or not, the place, the language, metric units and coloured icons. */
data class WeatherSettingsModel(
    val enabled: Boolean,
    val location: String,
    val language: String,
    val isMetric: Boolean,
    val colorMode: Boolean,
)
