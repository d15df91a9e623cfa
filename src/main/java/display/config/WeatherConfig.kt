/*
 * Supplies a WeatherProvider from fixed constructor values without touching preferences. Location
 * and language may be null. The metric, color and enabled flags are exposed through their
 * is-prefixed getters.
 */
package display.config

internal class WeatherConfig(
    private val metric: Boolean,
    private val color: Boolean,
    override val location: String?,
    override val language: String?,
    override val textColor: Int,
    override val iconSize: Int,
    override val textSize: Float,
    private val enabled: Boolean,
) : WeatherProvider {
    override val isEnabled: Boolean
        get() = enabled
    override val isMetric: Boolean
        get() = metric
    override val isColor: Boolean
        get() = color
}
