/*
 * Copies notification preview preferences into the shared PreferenceStore at construction and
 * exposes them. The init block creates the singleton store if it is missing and runs apply to load
 * icon size, font color and alerts into it. If a ClassCastException occurs, it resets the
 * corrupted preferences instead of failing. Alerts, color and icon size then come from store
 * fields. Preview and icon background are read from preferences on each access.
 */
package display.config

import android.content.Context
import app.alwayson.display.Condition
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R

internal class NotificationPreviewSettings(
    context: Context,
) : NotificationPreviewProvider,
    Condition {
    private val prefs: PreferenceStore

    init {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore(context)
        }
        try {
            apply(PreferenceStore.instance!!)
        } catch (e: ClassCastException) {
            PreferenceStore.instance?.let {
                PreferenceStore.resetCorrupted(it.preferences, context, R.string.error_12_cleared_preferences)
            }
        }
        prefs = PreferenceStore.instance!!
    }

    override val isAlertsEnabled: Boolean
        get() = prefs.notificationAlerts
    override val isPreviewEnabled: Boolean
        get() = prefs.getBoolean(PreferenceStore.BoolSetting.NOTIFICATION_PREVIEW, true)
    override val textColor: Int
        get() = prefs.fontColor
    override val iconSize: Int
        get() = prefs.notificationIconSize
    override val isIconBackgroundEnabled: Boolean
        get() = prefs.getBoolean(PreferenceStore.BoolSetting.NOTIFICATIONS_ICON_BACKGROUND, false)

    /**
     * The icon size defaults to 32 and alerts default to true. FONT_COLOR is written back with its
     * current value, or with -1 when it was unset.
     */
    override fun apply(source: PreferenceStore) {
        source.notificationIconSize = source.getNumber(PreferenceStore.NumberSetting.NOTIFICATIONS_ICON_SIZE, 32)
        source.setNumber(PreferenceStore.NumberSetting.FONT_COLOR, source.getNumber(PreferenceStore.NumberSetting.FONT_COLOR, -1))
        source.notificationAlerts = source.getBoolean(PreferenceStore.BoolSetting.NOTIFICATION_ALERTS, true)
    }
}
