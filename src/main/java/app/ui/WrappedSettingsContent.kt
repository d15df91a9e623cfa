/*
 * Two-argument callback that forwards the stored model, enabled flag and PremiumFeatures
 * callbacks, plus the u0.j_2 from its first argument, to GestureSettings.GestureActionSelector.
 */
package app.ui

import app.alwayson.display.PremiumFeatures
import app.settings.SelectionProvider
import kotlin.jvm.internal.Lambda

class WrappedSettingsContent(
    val model: SelectionProvider,
    val enabled: Boolean,
    val callbacks: PremiumFeatures,
    val flags: Int
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        // Bit 0 is forced on before a3.u_2.Y, so flags 8 becomes 9 and an odd value is unchanged.
        val changedInt = a3.u_2.Y(flags or 1)
        GestureSettings.GestureActionSelector(
            model,
            enabled,
            callbacks,
            composer,
            changedInt
        )
        return rj.a0_2.a
    }
}
