/*
 * Keeps the notification settings as one Compose state, read from the preference store once when
 * the provider is built and replaced only through setEnabledBoxed. That method writes every field
 * to the store in a single edit and then publishes the new model, so composables holding the state
 * from getState recompose. Both methods ignore their category argument: getState returns the same
 * state for any category, and setEnabledBoxed stores the given model for any category.
 */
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
 * changes, over the settings store.
 */
class SelectionProvider(context: Context) {
    val prefs: PreferenceStore = PreferenceStore.getInstance(context)

    /**
     * Built once, so a change made to the store outside setEnabledBoxed is not seen here.
     * Defaults: alerts and preview on, flicker and glow off, icon size 32 and no blacklist. The
     * blacklist is stored as one comma-joined string, and empty pieces are dropped: "" gives an
     * empty list, and "a,,b" gives [a, b].
     */
    private val notifications = mutableStateOf(
        NotificationSettingsModel(
            prefs.getBoolean(BoolSetting.NOTIFICATION_ALERTS, true),
            prefs.getBoolean(BoolSetting.NOTIFICATION_PREVIEW, true),
            prefs.getBoolean(BoolSetting.NOTIFICATION_FLICKER, false),
            prefs.getBoolean(BoolSetting.NOTIFICATION_GLOW, false),
            prefs.getString(StringSetting.NOTIFICATION_BLACKLIST, "").split(",").filter { it.isNotEmpty() },
            prefs.getNumber(NumberSetting.NOTIFICATIONS_ICON_SIZE, 32),
            prefs.getBoolean(BoolSetting.NOTIFICATIONS_ICON_BACKGROUND, false),
        )
    )

    /** The settings of [category] (SettingsCategory.NOTIFICATIONS, the one it holds). */
    fun getState(category: SettingsCategory): State<NotificationSettingsModel> = notifications

    /** Stores a changed model back, each field under the key the display and the listener read. */
    fun setEnabledBoxed(category: SettingsCategory, model: NotificationSettingsModel) {
        // The edits are batched into one editor and applied together. model.notificationIcons is
        // written under NOTIFICATION_ALERTS, the key the constructor reads back into the model's
        // first field.
        prefs.preferences.edit()
            .putBoolean(BoolSetting.NOTIFICATION_ALERTS.name, model.notificationIcons)
            .putBoolean(BoolSetting.NOTIFICATION_PREVIEW.name, model.notificationAlertsPreview)
            .putBoolean(BoolSetting.NOTIFICATION_FLICKER.name, model.notificationFlicker)
            .putBoolean(BoolSetting.NOTIFICATION_GLOW.name, model.notificationGlow)
            .putString(StringSetting.NOTIFICATION_BLACKLIST.name, model.notificationBlacklist.joinToString(","))
            .putInt(NumberSetting.NOTIFICATIONS_ICON_SIZE.name, model.notificationIconSize)
            .putBoolean(BoolSetting.NOTIFICATIONS_ICON_BACKGROUND.name, model.notificationBackground)
            .apply()
        // The state is set only after the edit is applied, so a recomposition never shows a model
        // that was not handed to the store.
        notifications.value = model
    }
}
