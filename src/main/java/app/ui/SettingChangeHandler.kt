/*
 * Applies one changed value to its target, with kind choosing both the target's type and how the
 * value is written.
 */
package app.ui

import app.menu.SettingsCategory
import app.settings.SelectionProvider
import app.settings.StringSettings
import lh.o4_2
import r0.g4_2
import kotlin.math.roundToInt

class SettingChangeHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * editor is not kept; this form always uses kind 2.
     */
    constructor(editor: kf.g3_2, target: of.q_2) : this(target, 2)

    override fun invoke(newSetting: Any?) {
        when (kind) {
            // The number is rounded before select, so 3.6 becomes 4.
            0 -> (target as SelectionProvider).select(SettingsCategory.MEMO, (newSetting as Number).toFloat().roundToInt())
            // true stores "charging" and false stores "always".
            1 -> (target as StringSettings).put(SettingsCategory.CHARGING_RULE, if (newSetting as Boolean) "charging" else "always")
            2 -> kf.g3_2.i(target as of.q_2, newSetting as o4_2)
            3 -> {
                val curve = newSetting as n1.e0_2
                val defaultSize = ((target as x.b_2).e() as Number).toFloat()
                val requiredPixels = g4_2.d(curve, defaultSize)
                val originalPixels = g4_2.e(curve, defaultSize)
                // A zero originalPixels falls back to scale 1 instead of dividing by zero; 30 over
                // 20 gives 1.5.
                val scale = if (originalPixels == 0f) 1f else requiredPixels / originalPixels
                curve.i(scale)
                curve.i0(g4_2.c)
            }
            else -> (target as u0.j1_2).j((newSetting as Number).toFloat())
        }
    }
}
