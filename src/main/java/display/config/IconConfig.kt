/*
 * Wraps fixed icon values as an IconProvider. The name may be null, the color defaults to -1, the
 * size to 24 and visibility to false.
 */
package display.config

internal class IconConfig(
    private val iconName: String?,
    private val iconColor: Int = -1,
    private val iconSize: Float = 24f,
    private val iconVisible: Boolean = false,
) : IconProvider {
    override val isVisible: Boolean get() = iconVisible
    override val name: String? get() = iconName
    /**
     * Alpha is always 0, whatever the constructor receives.
     */
    override val alpha: Int get() = 0
    override val textColor: Int get() = iconColor
    override val textSize: Float get() = iconSize
}
