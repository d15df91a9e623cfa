package settings

import android.service.notification.StatusBarNotification

/** What tapping a notification icon on the display does. */
class NotificationActions(val onClick: (StatusBarNotification) -> Unit)
