/*
 * Loads the notification flicker preference into the shared PreferenceStore at construction and
 * reports it afterward. The init block creates the store singleton if it is absent, copies the
 * stored flag into its flicker field through apply, and keeps a reference for later reads.
 */
package display.config

import android.content.Context
import app.alwayson.display.Condition
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R

internal class NotificationFlickerSettings(
    context: Context,
) : FlagProvider,
    Condition {
    private val prefs: PreferenceStore

    init {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore(context)
        }
        // A ClassCastException from a mistyped stored value triggers resetCorrupted instead of
        // failing construction.
        try {
            apply(PreferenceStore.instance!!)
        } catch (e: ClassCastException) {
            PreferenceStore.instance?.let {
                PreferenceStore.resetCorrupted(it.preferences, context, R.string.error_12_cleared_preferences)
            }
        }
        prefs = PreferenceStore.instance!!
    }

    /**
     * Reads the store's live flicker field, so a later apply on the shared store changes this
     * result.
     */
    override val isEnabled: Boolean
        get() = prefs.flicker

    override fun apply(source: PreferenceStore) {
        source.flicker = source.getBoolean(PreferenceStore.BoolSetting.NOTIFICATION_FLICKER, false)
    }
}
