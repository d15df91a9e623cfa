/*
 * Opens the system prompt that asks to exempt this app from battery optimization, falling back
 * first to the general settings list and finally to a toast. Each fallback runs only when the
 * previous launch throws ActivityNotFoundException; any other exception propagates.
 */
package app.alwayson.display

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import app.alwayson.display.PermissionManager.PermissionType

import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.zipoapps.premiumhelper.Premium

import toast.ToastHelper
import toast.SafeToastContext

class RequestBatteryOptimizationAction
/**
 * Creates new [RequestBatteryOptimizationAction]
 *
 * @param activity must not be null
 */
    (
    val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        val permissionManager: PermissionManager = PermissionManager.get(activity)
        val intent = Intent()
        val packageName = activity.packageName
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        // The package: URI names this app, so the prompt concerns only this app.
        intent.data = Uri.parse("package:$packageName")
        Premium.ignoreNextAppStart()
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            } catch (ex: ActivityNotFoundException) {
                val message: String = activity.resources.getString(R.string.error_9_unknown_reboot)
                val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                ToastHelper.attachContext(toast.view, SafeToastContext(activity))
                ToastHelper(activity, toast).show()
                // When neither screen exists, the permission is still recorded as granted in
                // PermissionManager, even though the user never saw a settings screen.
                permissionManager.setGranted(PermissionType.IGNORE_BATTERY_OPTIMIZATION, true)
            }
        }
    }
}
