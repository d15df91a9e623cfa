package app.alwayson.display

import android.content.Context
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.syvaro.alwayson.views.PermissionView
import dialog.HideDialogModel

/**
 * The permissions the display needs. A permission counts as granted when the system grants it or
 * when it was marked granted here ("never show again", or no screen to ask on), and is then no
 * longer asked for.
 */
class PermissionManager private constructor(private val context: Context) {

    /**
     * The constant names are part of the stored keys.
     */
    enum class PermissionType { NOTIFICATION_ACCESS, IGNORE_BATTERY_OPTIMIZATION }

    /**
     * This shares the settings file, so PERMISSION_ keys sit beside the settings keys and trigger
     * the store's reload too.
     */
    private val preferences = PreferenceStore.getInstance(context).preferences

    /**
     * The key is PERMISSION_ plus the enum name, e.g. PERMISSION_NOTIFICATION_ACCESS. Setting
     * false does not hide a system grant.
     */
    fun setGranted(type: PermissionType, granted: Boolean) =
        preferences.edit().putBoolean("PERMISSION_" + type.name, granted).apply()

    fun isGranted(type: PermissionType): Boolean =
        preferences.getBoolean("PERMISSION_" + type.name, false) || when (type) {
            PermissionType.NOTIFICATION_ACCESS -> PermissionView.hasPermission(context)
            // isIgnoringBatteryOptimizations answers for this package only.
            PermissionType.IGNORE_BATTERY_OPTIMIZATION -> context.getSystemService(PowerManager::class.java)!!
                .isIgnoringBatteryOptimizations(context.packageName)
        }

    /** Puts the dialog for the first missing permission into [model]. */
    fun askMissing(activity: MainActivity, model: MutableState<HideDialogModel?>) {
        // At most one dialog per call. Battery optimization is asked for only once notification
        // access counts as granted.
        if (!isGranted(PermissionType.NOTIFICATION_ACCESS)) {
            PermissionDialogHelper.showPermissionDialog(
                activity, R.raw.messages,
                activity.getString(R.string.settings_permission_notification_access),
                activity.getString(R.string.warning_18_allow_notification_settings_changed),
                FinishPermissionAction(activity), PermissionType.NOTIFICATION_ACCESS, model = model
            )
        } else if (!isGranted(PermissionType.IGNORE_BATTERY_OPTIMIZATION)) {
            PermissionDialogHelper.showPermissionDialog(
                activity, R.raw.battery,
                activity.getString(R.string.permission_battery_optimization),
                activity.getString(R.string.permission_battery_optimization_desc),
                RequestBatteryOptimizationAction(activity), PermissionType.IGNORE_BATTERY_OPTIMIZATION, model = model
            )
        }
    }

    companion object {
        /**
         * It keeps the application context so no activity is held. Each call builds a new manager.
         */
        @JvmStatic
        fun get(context: Context) = PermissionManager(context.applicationContext)
    }
}
