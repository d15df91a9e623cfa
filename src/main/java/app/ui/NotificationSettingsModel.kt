/*
 * Immutable snapshot of notification settings; the settings screen reads its display flags, icon
 * size, background flag and blacklist.
 */
package app.ui

data class NotificationSettingsModel(
    val notificationIcons: Boolean,
    val notificationAlertsPreview: Boolean,
    val notificationFlicker: Boolean,
    val notificationGlow: Boolean,
    val notificationBlacklist: List<String>,
    val notificationIconSize: Int,
    val notificationBackground: Boolean
)
