package display.config

/**
 * Every value is fixed at construction and returned through the overridden properties.
 */
internal class WeatherConfig(
    private val enabled: Boolean,
    private val metric: Boolean,
    override val location: String?,
    override val language: String?,
    override val textColor: Int,
    override val iconSize: Int,
    override val textSize: Float,
    private val weatherEnabled: Boolean,
) : WeatherProvider {
    override val isEnabled: Boolean
        get() = weatherEnabled
    override val isMetric: Boolean
        get() = enabled
    override val isColor: Boolean
        get() = metric
}
