/*
 * Item lambda that emits one layout node using a ContentMeasurePolicy for the min and max bounds
 * and a modifier from fixed 24 and 8 values, aligned through the box scope's c. It then runs the
 * captured content inside that node. Setup runs in a fixed order: applier check, q or p, four P
 * calls, d, the modifier content, then content, and finally the closing calls.
 */
package ui.colorpicker

import a0.q1_2

import g2.v1_2
import g2.z3_2

import u0.q2_2

internal class LazyItemContent(
    private val scope: c0.l_2,
    private val content: c1.a_2,
    private val value: Int,
    private val minValue: Int,
    private val maxValue: Int
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<d0.d_2, u0.j_2, Int, Unit> {
    override operator fun invoke(
        itemScope: d0.d_2,
        composer: u0.j_2,
        flags: Int
    ) {
        // Skips only when flags and 0x51 equal 16 and j() is true; for example, flags 16 can skip
        // but flags 17 cannot.
        if ((flags and 0x51) == 16 && composer.j()) {
            composer.F()
        } else {
            val companion = androidx.compose.ui.g_2.a_2.a
            val start = 24f
            val end = start
            val paddedModifier = androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.d_2.i(companion, start, 8f, end, 0.0f, 8), 1.0f
            )
            val alignment = g1.b_2.a_2.e
            val alignedModifier = scope.c(paddedModifier, alignment)
            val measurePolicy = ContentMeasurePolicy(minValue, maxValue)
            composer.x(-1323940314)
            val density = composer.G(v1_2.f_4) as a3.e_2
            val layoutDirection = composer.G(v1_2.l_3) as a3.r_2
            val viewConfiguration = composer.G(v1_2.q_3) as z3_2
            val constructor = f2.g_2.a_2.b_5
            val layoutContent = d2.w_2.a(alignedModifier)
            // The layout node can only be emitted into a matching applier
            if (composer.k() !is u0.d_2) {
                q1_2.E()
                throw NullPointerException()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            composer.E()
            // The measure policy, density, layout direction and view configuration read above are
            // applied with P in this order before d().
            a3.u_2.P(f2.g_2.a_2.g_4, measurePolicy, composer)
            a3.u_2.P(f2.g_2.a_2.e_4, density, composer)
            a3.u_2.P(f2.g_2.a_2.h_4, layoutDirection, composer)
            a3.u_2.P(f2.g_2.a_2.i, viewConfiguration, composer)
            composer.d()
            layoutContent.invoke(q2_2(composer), composer, 0)
            composer.x(2058660585)
            // Example: value 1024 gives 1024 shr 9 = 2, and 2 and 0xe = 2; any value below 512
            // gives 0.
            val contentChanged = (value shr 9) and 0xe
            content.invoke(composer, contentChanged)
            // The closing M, s and M calls mirror, in reverse, the x, D and x openings above, so
            // adding or removing one side needs the other.
            composer.M()
            composer.s()
            composer.M()
        }
    }
}
