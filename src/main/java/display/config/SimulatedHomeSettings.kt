/*
 * Reads the simulated home button flag and the font color into fixed fields at construction and
 * exposes them as a ColorProvider. The init block creates the shared PreferenceStore if it is
 * absent and runs apply to load both values into the store. It then snapshots the store's values,
 * so later preference changes are not reflected here.
 */
package display.config

import android.content.Context
import app.alwayson.display.Condition
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R

internal class SimulatedHomeSettings(
    context: Context,
) : ColorProvider,
    Condition {
    private val simulatedHome: Boolean
    private val textColor: Int

    init {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore(context)
        }
        // A ClassCastException from a mistyped stored value triggers resetCorrupted instead of
        // failing construction. The snapshot below still reads from the store afterward.
        try {
            apply(PreferenceStore.instance!!)
        } catch (e: ClassCastException) {
            PreferenceStore.instance?.let {
                PreferenceStore.resetCorrupted(it.preferences, context, R.string.error_12_cleared_preferences)
            }
        }
        simulatedHome = PreferenceStore.instance!!.simulatedHome
        textColor = PreferenceStore.instance!!.fontColor
    }

    override val isEnabled: Boolean
        get() = simulatedHome
    override val color: Int
        get() = textColor

    override fun apply(source: PreferenceStore) {
        source.simulatedHome = source.getBoolean(PreferenceStore.BoolSetting.SIMULATED_HOME_BUTTON, false)
        // Writes FONT_COLOR back with its current value, or with -1 when it was unset.
        source.setNumber(PreferenceStore.NumberSetting.FONT_COLOR, source.getNumber(PreferenceStore.NumberSetting.FONT_COLOR, -1))
    }
}
