package app.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import app.alwayson.display.PreferenceStore.StringSetting
import app.menu.SettingsCategory

/**
 * The notification settings (NotificationSettingsModel) that the notifications section shows and
 * changes, over the settings store. NOTIFICATIONS is the one category it holds.
 */
class SelectionProvider(context: Context) {
    val prefs: PreferenceStore = PreferenceStore.getInstance(context)

    private val state = mutableStateOf(
        NotificationSettingsModel(
            prefs.getBoolean(BoolSetting.NOTIFICATION_ALERTS, true),
            prefs.getBoolean(BoolSetting.NOTIFICATION_PREVIEW, true),
            prefs.getBoolean(BoolSetting.NOTIFICATION_FLICKER, false),
            prefs.getBoolean(BoolSetting.NOTIFICATION_GLOW, true),
            // The blacklist is stored as the package names joined by commas.
            prefs.getString(StringSetting.NOTIFICATION_BLACKLIST, "").split(",").filter { it.isNotEmpty() },
            prefs.getNumber(NumberSetting.NOTIFICATIONS_ICON_SIZE, 32),
            prefs.getBoolean(BoolSetting.NOTIFICATIONS_ICON_BACKGROUND, false),
            prefs.getBoolean(BoolSetting.NOTIFICATIONS_ONLY_CHARGING, false),
        )
    )

    fun getState(category: SettingsCategory): State<NotificationSettingsModel> = state

    /** Saves [value], a NotificationSettingsModel, and shows it. */
    fun setEnabledBoxed(category: SettingsCategory, value: Any?) {
        val model = value as NotificationSettingsModel
        prefs.setBoolean(BoolSetting.NOTIFICATION_ALERTS, model.notificationIcons)
        prefs.setBoolean(BoolSetting.NOTIFICATION_PREVIEW, model.notificationAlertsPreview)
        prefs.setBoolean(BoolSetting.NOTIFICATION_FLICKER, model.notificationFlicker)
        prefs.setBoolean(BoolSetting.NOTIFICATION_GLOW, model.notificationGlow)
        prefs.setString(StringSetting.NOTIFICATION_BLACKLIST, model.notificationBlacklist.joinToString(","))
        prefs.setNumber(NumberSetting.NOTIFICATIONS_ICON_SIZE, model.notificationIconSize)
        prefs.setBoolean(BoolSetting.NOTIFICATIONS_ICON_BACKGROUND, model.notificationBackground)
        prefs.setBoolean(BoolSetting.NOTIFICATIONS_ONLY_CHARGING, model.onlyShowDuringCharging)
        state.value = model
    }
}
