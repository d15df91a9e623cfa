/*
 * Two-argument callback that, unless the skip test holds, draws g6_2.a with the value of
 * g0.f_2.a(8) and a color read through the composer. Its content is TimeRulesContent built from
 * all the stored time, state and settings values.
 */
package app.ui

import android.content.Context
import kotlin.jvm.internal.Lambda
import r0.g6_2
import r0.n8_2

class SettingsContent(
    val context: Context,
    val alwaysEnabledState: u0.m1_2<Boolean>,
    val endTime: n8_2,
    val startTime: n8_2,
    val selectedTimeState: u0.m1_2<n8_2>,
    val pickerOpenState: u0.m1_2<Boolean>,
    val settings: SettingsItems,
    val onDismiss: ek.a_2<rj.a0_2>
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        // 0b10 equals the 0b0010 used elsewhere. With changed 2 and composer.j() true, it calls
        // composer.F(); changed 3 always draws.
        if (changed and 0b1011 != 0b10 || !composer.j()) {
            val shape = g0.f_2.a(8)
            // The value from composer.G is cast to r0.u1_2, so any other type throws
            // ClassCastException before anything is drawn.
            val color = (composer.G(r0.v1_2.a_6) as r0.u1_2).h

            val thisObject = settings
            val thatReference = onDismiss

            g6_2.a(
                null,
                shape,
                color,
                0L,
                0.0f,
                0.0f,
                null,
                c1.c_2.c(
                    -943401714,
                    TimeRulesContent(
                        context,
                        alwaysEnabledState,
                        endTime,
                        startTime,
                        selectedTimeState,
                        pickerOpenState,
                        thisObject,
                        thatReference
                    ),
                    composer
                ),
                composer,
                12582912,
                121
            )
        } else {
            composer.F()
        }
        return rj.a0_2.a
    }
}
