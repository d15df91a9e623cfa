/*
 * Fetches the settings store once at construction. The proximity-to-lock preference is then read
 * from it on each access, defaulting to true.
 */
package display.config

import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.activities.HolderActivity

internal class ProximitySettings(
    activity: HolderActivity,
) : ProximityProvider {
    private val prefs: PreferenceStore = PreferenceStore.SettingsHolder.get(activity)

    override val isProximityToLock: Boolean
        get() = prefs.getBoolean(PreferenceStore.BoolSetting.PROXIMITY_TO_LOCK, true)
}
