/*
 * Box-scoped lambda that builds a row and draws two dots in it through CanvasDotsDrawLambda. Three
 * values are kept across calls in the composer's slots. The first is the dot size, computed once
 * from h(color). The second is the progress, state.e_4 divided by h(color). The third is the draw
 * lambda, rebuilt when size, color or progress changes. The row node follows the same setup order
 * as the other layouts, then draws the dots and closes its openings.
 */
package ui.colorpicker

import c0.k1_2

import g2.v1_2
import g2.z3_2

import n0.q1_2

import u0.q2_2

internal class ProgressIndicatorContent(
    val color: Long,
    val state: q1_2<IndicatorState>,
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<c0.l_2, u0.j_2, Int, Unit> {
    override fun invoke(boxScope: c0.l_2, composer: u0.j_2, flags: Int) {
        if ((flags and 0x51) == 16 && composer.j()) {
            composer.F()
        } else {
            composer.x(-492369756)
            var dotSize = composer.y()
            val empty = u0.j_2.a_2.a
            val color = this.color
            // No keys guard this slot, so the size is computed only when y() returns the empty
            // marker and does not follow later colors. Example: h(color) of 200 gives a size of
            // 2.0.
            if (dotSize == empty) {
                dotSize = a3.b_2.h(color) * 0.01f
                composer.r(dotSize)
            }
            composer.M()
            val dotSizeValue = (dotSize as Number).toFloat()
            val companion = androidx.compose.ui.g_2.a_2.a
            val rowModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.s(androidx.compose.foundation.layout.e_2.d(companion,
                    1.0f), g1.b_2.a_2.n, 2), 0.0f, 8f, 0.0f, 16f, 5)
            composer.x(693286680)
            val rowMeasurePolicy = k1_2.b(c0.b_2.a, g1.b_2.a_2.j, composer, 0)
            composer.x(-1323940314)
            val density = composer.G(v1_2.f_4) as a3.e_2
            val layoutDirection = composer.G(v1_2.l_3) as a3.r_2
            val viewConfiguration = composer.G(v1_2.q_3) as z3_2
            val constructor = f2.g_2.a_2.b_5
            val rowContent = d2.w_2.a(rowModifier)
            // The layout node can only be emitted into a matching applier
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
                throw NullPointerException()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            composer.E()
            a3.u_2.P(f2.g_2.a_2.g_4, rowMeasurePolicy, composer)
            a3.u_2.P(f2.g_2.a_2.e_4, density, composer)
            a3.u_2.P(f2.g_2.a_2.h_4, layoutDirection, composer)
            a3.u_2.P(f2.g_2.a_2.i, viewConfiguration, composer)
            composer.d()
            rowContent.invoke(q2_2(composer), composer, 0)
            composer.x(2058660585)
            composer.x(-678309503)
            val maxWidth = a3.b_2.h(color)
            val state = this.state
            val offset = state.e_4.getValue()
            composer.x(511388516)
            // A change in either h(color) or the offset, as reported by N, recomputes progress.
            val progressChanged = composer.N(maxWidth) or composer.N(offset)
            var progress = composer.y()
            if (progressChanged || progress == empty) {
                // Example: offset 50 and h(color) 200 give progress 0.25. If h(color) is 0, the
                // float division gives infinity or NaN rather than throwing.
                progress = state.e_4.getValue() / a3.b_2.h(color)
                composer.r(progress)
            }
            composer.M()
            val progressValue = (progress as Number).toFloat()
            // The dot color is a() of the n0.i_2 read from n0.j_2.a_6.
            val dotColor = (composer.G(n0.j_2.a_6) as n0.i_2).a()
            val sizeKey = dotSizeValue
            val colorKey = n1.w_2(dotColor)
            val progressKey = progressValue
            composer.x(1618982084)
            // A change in any of the three keys, or an empty slot, builds a new
            // CanvasDotsDrawLambda; otherwise the stored one is reused. Example: with progress
            // 0.25 its two color fractions are 0.925 and 0.775.
            val drawChanged = composer.N(sizeKey) or composer.N(colorKey) or composer.N(progressKey)
            var onDraw = composer.y()
            if (drawChanged || onDraw == empty) {
                onDraw = CanvasDotsDrawLambda(dotSizeValue, progressValue, dotColor)
                composer.r(onDraw)
            }
            composer.M()
            y.t_2.a(companion, onDraw as Function1<p1.d_2, Unit>, composer, 6)
            // These five closing calls mirror, in reverse, the x, x, D, x and x openings made from
            // the row setup onward.
            composer.M()
            composer.M()
            composer.s()
            composer.M()
            composer.M()
        }
    }
}
