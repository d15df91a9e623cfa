package display.config

/**
 * Each value is fixed at construction and returned through the overridden properties.
 */
internal class ScreenSettings(
    private val width: Int,
    private val height: Int,
    private val dimmed: Boolean,
    private val wakeLock: Boolean,
    private val enabled: Boolean,
) : NotificationPreviewProvider {
    override val isAlertsEnabled: Boolean
        get() = enabled
    override val isPreviewEnabled: Boolean
        get() = dimmed
    override val textColor: Int
        get() = height
    override val iconSize: Int
        get() = width
    override val isIconBackgroundEnabled: Boolean
        get() = wakeLock
}
