/*
 * Reads music text settings from the shared settings holder on every property access, so each
 * value follows preference changes without rebuilding this object.
 */
package display.config

import android.content.Context
import app.alwayson.display.PreferenceStore

internal class MusicTextSettings(
    private val context: Context,
) : TextProvider {
    override val isEnabled: Boolean
        get() = PreferenceStore.SettingsHolder.get(context).getBoolean(PreferenceStore.BoolSetting.MUSIC, false)
    override val textColor: Int
        get() = PreferenceStore.SettingsHolder.get(context).fontColor
    /**
     * The font size falls back to 60 when unset and is widened to Float.
     */
    override val textSize: Float
        get() = PreferenceStore.SettingsHolder.get(context).getNumber(PreferenceStore.NumberSetting.FONT_SIZE, 60).toFloat()
}
