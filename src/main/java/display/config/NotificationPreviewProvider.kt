package display.config

/** How the display shows notifications. A sealed interface: implementations are in this package. */
sealed interface NotificationPreviewProvider {
    /**
     * In the display, alerts gate the notification panel and previews gate the message box.
     */
    val isAlertsEnabled: Boolean
    val isPreviewEnabled: Boolean
    val textColor: Int
    val iconSize: Int
    val isIconBackgroundEnabled: Boolean
}
