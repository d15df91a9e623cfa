/*
 * Handles the notification-wake toggle behind a permission check. With the permission, it saves
 * the value and restarts StarterService in the foreground. Without the permission, it saves
 * nothing and sets permissionState to true instead.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.alwayson.display.ForegroundContextResolver
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.services.StarterService
import com.syvaro.alwayson.views.PermissionView

class WakeToggleHandler(
    private val context: Context,
    private val settings: CustomizableSettings,
    private val permissionState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The check runs on every call, so a permission revoked later also falls through to the
        // else branch.
        if (PermissionView.hasPermission(context)) {
            settings.setEnabledBoxed(SettingsCategory.NOTIFICATION_WAKE, enabled)
            val activityContext = ForegroundContextResolver.resolve(context)
            // A null context skips the restart, while the new value stays saved.
            if (activityContext != null) {
                val intent = Intent(activityContext.applicationContext, StarterService::class.java)
                activityContext.stopService(intent)
                ContextCompat.startForegroundService(activityContext, intent)
            }
        } else {
            // The requested value is not stored in this branch, so the toggle has to be called
            // again after the permission is granted.
            permissionState.value = true
        }
    }
}
