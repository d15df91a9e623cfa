/*
 * Checks and requests notification-listener access: hasPermission looks for this app's package
 * among the enabled listener packages, and launch opens the settings screen where the user grants
 * it.
 */
package com.syvaro.alwayson.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * The system's notification-access screen, where the user lets the display read notifications.
 */
class PermissionView {
    companion object {
        @JvmStatic
        fun hasPermission(context: Context): Boolean =
            context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)

        @JvmStatic
        fun launch(activity: Activity) {
            // startActivity returns no result, so a grant only shows in a later hasPermission
            // call.
            activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
    }
}
