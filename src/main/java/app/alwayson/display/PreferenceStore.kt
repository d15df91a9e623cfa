package app.alwayson.display

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.syvaro.alwayson.R

/**
 * The app's one settings store, over the app's default SharedPreferences. Each key is stored
 * under its enum name. The plain fields mirror stored values: the store loads the ones it owns
 * and reloads them on every change, the others are filled by the readers' apply(source).
 */
class PreferenceStore(context: Context) {

    /**
     * Enum names are the stored keys, so renaming a constant loses its stored value. The same
     * holds for the other two enums.
     */
    enum class BoolSetting {
        ENABLED, MUSIC, WEATHER_ENABLED, WEATHER_METRIC, WEATHER_COLOR, SHOW_AMPM, MEMO_ENABLED,
        NOTIFICATION_FLICKER, NOTIFICATION_PREVIEW, NOTIFICATIONS_ICON_BACKGROUND, NOTIFICATION_ALERTS,
        PROXIMITY_TO_LOCK, SIMULATED_HOME_BUTTON, WAKE_AFTER_MISSED_CALL, UPSIDE_DOWN, ENABLE_MOVEMENT,
        START_AFTER_LOCK, BATTERY_SAVER, AUTO_BRIGHTNESS, DIM,
        RAISE_TO_WAKE_SHAKE, RAISE_TO_WAKE_NOTIFICATION, RAISE_TO_WAKE_PROXIMITY, TIME_RULES,
        /** Kept for the notifications section's glow switch; nothing on the display draws a glow. */
        NOTIFICATION_GLOW
    }

    /** From WATCHFACE on: the chosen item of the settings category of the same name. */
    enum class NumberSetting {
        FONT_SIZE, FONT_COLOR, NOTIFICATIONS_ICON_SIZE, ICON_SIZE, BATTERY_RULES, DIM_MODE,
        TIME_RULES_START, TIME_RULES_END, PICK_UP_WAKE_SENSITIVITY,
        WATCHFACE, FONT, DATE, BATTERY, BACKGROUND, BACKGROUND_OPACITY, BRIGHTNESS
    }

    enum class StringSetting { ORIENTATION, WEATHER_LOCATION, WEATHER_LANGUAGE, CHARGING_RULES,
        /** The package names whose notifications the display leaves out, joined by commas. */
        NOTIFICATION_BLACKLIST, WEATHER_SERVER }

    /**
     * packageName + "_preferences" is the file name PreferenceManager uses as its default, so
     * values written by AndroidX preference screens land in this file.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * These defaults equal load's defaults, so a missing key reads the same before and after load.
     */
    @JvmField var enabled = true
    @JvmField var orientation = "vertical"
    @JvmField var fontColor = -1
    @JvmField var iconSize = 32
    @JvmField var batteryRules = 0
    @JvmField var dim = false
    @JvmField var dimMode = 0

    /** Above zero when a raise-to-wake trigger (pick up, notification, wave) is on. */
    @JvmField var raiseToWakeTriggers = 0

    @JvmField var flicker = false
    @JvmField var simulatedHome = false
    @JvmField var notificationAlerts = true
    @JvmField var notificationIconSize = 32
    @JvmField var weatherLocation: String? = ""
    @JvmField var weatherLanguage: String? = "en"
    @JvmField var chargingRules = "always"
    @JvmField var clockStyle = 1
    @JvmField var dateStyle = 1
    @JvmField var weatherMetric = true
    @JvmField var weatherColor = false

    /** The weather service's address: the app's weather_server unless the store sets another. */
    @JvmField var weatherServer = ""
    /**
     * This is read once at construction. A later configuration change does not update it.
     */
    private val defaultWeatherServer = context.getString(R.string.weather_server)

    // Held here because SharedPreferences keeps its listeners only weakly.
    private val reload = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> load() }

    /**
     * Loading before registering means the fields hold stored values before any change callback
     * arrives.
     */
    init {
        load()
        // Any key's change reloads every owned field, including changes to PERMISSION_ keys.
        preferences.registerOnSharedPreferenceChangeListener(reload)
    }

    /**
     * Only these fields are owned. The rest keep their values until a reader's apply fills them,
     * and are not reloaded.
     */
    private fun load() {
        enabled = getBoolean(BoolSetting.ENABLED, true)
        orientation = getString(StringSetting.ORIENTATION, "vertical")
        fontColor = getNumber(NumberSetting.FONT_COLOR, -1)
        iconSize = getNumber(NumberSetting.ICON_SIZE, 32)
        batteryRules = getNumber(NumberSetting.BATTERY_RULES, 0)
        dim = getBoolean(BoolSetting.DIM, false)
        dimMode = getNumber(NumberSetting.DIM_MODE, 0)
        // This counts the three triggers that are on, 0 to 3. With shake and wave on it is 2.
        raiseToWakeTriggers = listOf(BoolSetting.RAISE_TO_WAKE_SHAKE, BoolSetting.RAISE_TO_WAKE_NOTIFICATION, BoolSetting.RAISE_TO_WAKE_PROXIMITY)
            .count { getBoolean(it, false) }
        // The default applies only when the key is absent. A stored empty string is kept.
        weatherServer = getString(StringSetting.WEATHER_SERVER, defaultWeatherServer)
    }

    /**
     * getInt and getBoolean throw ClassCastException when the key holds another type.
     * resetCorrupted is the recovery for that case.
     */
    fun getBoolean(key: BoolSetting, default: Boolean): Boolean = preferences.getBoolean(key.name, default)

    /**
     * apply updates memory at once and writes the file in the background.
     */
    fun setBoolean(key: BoolSetting, value: Boolean) = preferences.edit().putBoolean(key.name, value).apply()

    fun getNumber(key: NumberSetting, default: Int): Int = preferences.getInt(key.name, default)

    fun setNumber(key: NumberSetting, value: Int) = preferences.edit().putInt(key.name, value).apply()

    /**
     * A null from SharedPreferences falls back to [default], so callers always get a non-null
     * String.
     */
    fun getString(key: StringSetting, default: String): String = preferences.getString(key.name, default) ?: default

    fun setString(key: StringSetting, value: String) = preferences.edit().putString(key.name, value).apply()

    object SettingsHolder {
        // This returns the same singleton as getInstance.
        @JvmStatic
        fun get(context: Context): PreferenceStore = getInstance(context)
    }

    companion object {
        /** A stored value of the wrong type: clears all settings and tells the user with [message]. */
        @JvmStatic
        fun resetCorrupted(preferences: SharedPreferences, context: Context, message: Int) {
            // This clears every key of that file, not only the bad one.
            preferences.edit().clear().apply()
            // [message] is a string resource id. Toast needs a thread with a looper.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * This is public and settable. getInstance builds a store only while it is null.
         */
        @JvmStatic
        var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceStore =
            instance ?: PreferenceStore(context.applicationContext).also { instance = it }
    }
}
