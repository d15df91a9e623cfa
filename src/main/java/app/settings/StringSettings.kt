package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.StringSetting
import app.menu.SettingsCategory

/**
 * The settings kept as strings, by category, as Compose states over the settings store (the
 * charging rule: "always", "charging" or "discharging").
 */
class StringSettings(context: Context) {
    private val prefs = PreferenceStore.getInstance(context)
    private val states = mutableMapOf<SettingsCategory, MutableState<String>>()

    // Preference key and default value of each category
    private val entries = mapOf(SettingsCategory.CHARGING_RULE to Pair(StringSetting.CHARGING_RULES, "always"))

    /**
     * getValue throws NoSuchElementException for a category without an entry; only CHARGING_RULE
     * has one.
     */
    fun get(category: SettingsCategory): State<String> = states.getOrPut(category) {
        val (key, default) = entries.getValue(category)
        mutableStateOf(prefs.getString(key, default))
    }

    fun put(category: SettingsCategory, value: String) {
        // Stores the value first, then updates the cached state, creating that state from the
        // stored value if it is absent.
        prefs.setString(entries.getValue(category).first, value)
        (get(category) as MutableState<String>).value = value
    }
}
