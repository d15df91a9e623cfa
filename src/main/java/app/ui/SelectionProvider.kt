package app.ui

import android.content.Context
import app.alwayson.display.PreferenceStore

/**
 * The notification settings (NotificationSettingsModel) that the notifications section shows and
 * changes, over the settings store.
 */
class SelectionProvider(context: Context) {
    val prefs: PreferenceStore = PreferenceStore.getInstance(context)
}
