package app.settings

import androidx.compose.runtime.State
import app.menu.SettingsCategory

/** The on/off settings by category, as CustomizableSettings keeps them. */
interface SettingsState {
    fun getState(customizable: SettingsCategory): State<Boolean>

    /**
     * Takes Any?, so callers pass the value boxed; SettingsScreen passes a Boolean.
     */
    fun setEnabledBoxed(customizable: SettingsCategory, value: Any?)
}
