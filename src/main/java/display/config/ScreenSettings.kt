/*
 * Wraps already-resolved notification preview values as a NotificationPreviewProvider without
 * touching preferences. Each getter returns its constructor argument unchanged.
 */
package display.config

internal class ScreenSettings(
    private val iconSizeDp: Int,
    private val fontColor: Int,
    private val previewEnabled: Boolean,
    private val iconBackground: Boolean,
    private val alertsEnabled: Boolean,
) : NotificationPreviewProvider {
    override val isAlertsEnabled: Boolean
        get() = alertsEnabled
    override val isPreviewEnabled: Boolean
        get() = previewEnabled
    override val textColor: Int
        get() = fontColor
    override val iconSize: Int
        get() = iconSizeDp
    override val isIconBackgroundEnabled: Boolean
        get() = iconBackground
}
