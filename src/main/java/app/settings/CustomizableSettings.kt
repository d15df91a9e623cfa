/*
 * Maps settings categories to stored preferences and exposes each as an observable Boolean state.
 * getState reads the preference once per category and caches the resulting state, and setEnabled
 * writes the preference first and then pushes the same value into the cached state, creating it if
 * absent. Orientation is the one string-backed entry: "vertical" reads as true and is written back
 * as "vertical" or "horizontal". Both the read and the write path reject categories missing from
 * entries with IllegalArgumentException.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.StringSetting
import app.menu.SettingsCategory

class CustomizableSettings(context: Context) : SettingsState {

    /**
     * One state object per category; getState and setEnabled share it, so a state returned earlier
     * keeps tracking later writes instead of going stale.
     */
    val cache = mutableMapOf<SettingsCategory, MutableState<Boolean>>()

    val prefs = PreferenceStore.SettingsHolder.get(context)

    // Preference key and default value for each known toggle
    val entries: Map<SettingsCategory, Pair<*, *>> = mapOf(
        SettingsCategory.ADVANCED_WAKE_AFTER_MISSED_CALL to Pair(BoolSetting.WAKE_AFTER_MISSED_CALL, true),
        SettingsCategory.OTHER_ORIENTATION_PORTRAIT to Pair(StringSetting.ORIENTATION, "vertical"),
        SettingsCategory.OTHER_ORIENTATION_UPSIDE_DOWN to Pair(BoolSetting.UPSIDE_DOWN, false),
        SettingsCategory.ALWAYSON_DISPLAY to Pair(BoolSetting.ENABLED, true),
        SettingsCategory.ADVANCED_MOVEMENT to Pair(BoolSetting.ENABLE_MOVEMENT, true),
        SettingsCategory.MUSIC to Pair(BoolSetting.MUSIC, false),
        SettingsCategory.WEATHER to Pair(BoolSetting.WEATHER_ENABLED, false),
        SettingsCategory.OTHER_AMPM to Pair(BoolSetting.SHOW_AMPM, false),
        SettingsCategory.OTHER_SIMULATED_BUTTON to Pair(BoolSetting.SIMULATED_HOME_BUTTON, false),
        SettingsCategory.ADVANCED_START_AFTER_LOCK to Pair(BoolSetting.START_AFTER_LOCK, true),
        SettingsCategory.OTHER_PROXIMITY_LOCK to Pair(BoolSetting.PROXIMITY_TO_LOCK, true),
        SettingsCategory.OTHER_BATTERY_SAVE to Pair(BoolSetting.BATTERY_SAVER, false),
        SettingsCategory.MEMO to Pair(BoolSetting.MEMO_ENABLED, false),
        SettingsCategory.AUTO_BRIGHTNESS to Pair(BoolSetting.AUTO_BRIGHTNESS, false),
        SettingsCategory.PICK_UP_WAKE to Pair(BoolSetting.RAISE_TO_WAKE_SHAKE, false),
        SettingsCategory.NOTIFICATION_WAKE to Pair(BoolSetting.RAISE_TO_WAKE_NOTIFICATION, false),
        SettingsCategory.WAVE_TO_WAKE to Pair(BoolSetting.RAISE_TO_WAKE_PROXIMITY, false)
    )

    override fun getState(customizable: SettingsCategory): State<Boolean> {
        // A cached state is returned as it is, so the preference is read only on the first request
        // for a category, and writes to prefs that bypass setEnabled are not reflected afterwards.
        cache[customizable]?.let { return it }

        // An unknown category throws here, before anything is cached.
        val meta = entries[customizable] ?: throw IllegalArgumentException("Unknown customizable: $customizable")
        val state = when (val key = meta.first) {
            is StringSetting -> {
                val viewStr = prefs.getString(key, meta.second as String)
                // Any stored value other than "vertical" reads as false; with nothing stored, the
                // default "vertical" gives true.
                mutableStateOf(viewStr == "vertical")
            }
            else -> {
                // Assumes every non-string key is a BoolSetting paired with a Boolean default; a
                // mismatched pair in entries fails here with a cast exception.
                mutableStateOf(prefs.getBoolean(key as BoolSetting, meta.second as Boolean))
            }
        }

        // Caching the state lets a later setEnabled update this same object.
        cache[customizable] = state
        return state
    }

    override fun setEnabledBoxed(customizable: SettingsCategory, value: Any?) {
        // A null or non-Boolean value fails the cast and throws before any preference is written.
        setEnabled(customizable, value as Boolean)
    }

    fun setEnabled(customizable: SettingsCategory, enabled: Boolean) {
        // The lookup comes before the write, so an unknown category throws with both prefs and
        // cache untouched.
        val meta = entries[customizable] ?: throw IllegalArgumentException("Unknown customizable: $customizable")
        when (val key = meta.first) {
            is StringSetting -> {
                // Round trip: setEnabled(OTHER_ORIENTATION_PORTRAIT, false) stores "horizontal",
                // which getState then reads as false.
                val viewStr = if (enabled) "vertical" else "horizontal"
                prefs.setString(key, viewStr)
            }
            else -> {
                prefs.setBoolean(key as BoolSetting, enabled)
            }
        }

        // Updating the existing state in place notifies anything observing an earlier getState
        // result; when none is cached, the new state holds the written value, so a later getState
        // skips the preference read.
        val existing = cache[customizable]
        if (existing == null) {
            cache[customizable] = mutableStateOf(enabled)
        } else {
            existing.value = enabled
        }
    }

}
