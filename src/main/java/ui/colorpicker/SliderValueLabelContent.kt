/*
 * Box-scoped lambda that lays out a full-width row of three parts. The first is the label text.
 * The second is a slider over 0 to 255, bound to value and onValueChange and tagged with testTag.
 * The third is a 40-wide box showing the value as an integer. Slider colors are built inline from
 * the captured color and the n0.i_2 color set. The row and the inner box each emit a node in the
 * same order (applier check, q or p, four P calls, d, modifier content) and are closed in reverse
 * at the end.
 */
package ui.colorpicker

import a0.o0_2
import a0.q1_2

import androidx.compose.foundation.layout.VerticalAlignElement

import c0.k1_2

import g2.v1_2
import g2.z3_2

import n0.c2
import n0.d2_2
import n0.z0_2

import u0.q2_2

internal class SliderValueLabelContent(
    private val value: Float,
    private val changed: Int,
    private val color: Long,
    private val modifier: androidx.compose.ui.g_2,
    private val onValueChange: Function1<Float, Unit>,
    private val label: String,
    private val testTag: String
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<c0.l_2, u0.j_2, Int, Unit> {
    override operator fun invoke(
        boxScope: c0.l_2,
        composer: u0.j_2,
        flags: Int
    ) {
        // Example: flags 16 with N(boxScope) false gives 18, and 18 and 0x5b is 18, so the body is
        // skipped when j() is true. Flags 4 gives 0 and always composes.
        if (((if ((flags and 0xe) == 0) flags or (if (composer.N(boxScope)) 4 else 2) else flags) and 0x5b) == 18 && composer.j()) {
            composer.F()
        } else {
            val rowModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
            val verticalAlignment = g1.b_2.a_2.k
            composer.x(693286680)
            val rowMeasurePolicy = k1_2.b(c0.b_2.a, verticalAlignment, composer, 48)
            composer.x(-1323940314)
            // The three read keys, and the four setters further down, are kept in locals because
            // the value box reads and applies them again.
            val localDensity = v1_2.f_4
            val density = composer.G(localDensity) as a3.e_2
            val localLayoutDirection = v1_2.l_3
            val layoutDirection = composer.G(localLayoutDirection) as a3.r_2
            val localViewConfiguration = v1_2.q_3
            val viewConfiguration = composer.G(localViewConfiguration) as z3_2
            val constructor = f2.g_2.a_2.b_5
            val rowContent = d2.w_2.a(rowModifier)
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
            val setMeasurePolicy = f2.g_2.a_2.g_4
            a3.u_2.P(setMeasurePolicy, rowMeasurePolicy, composer)
            val setDensity = f2.g_2.a_2.e_4
            a3.u_2.P(setDensity, density, composer)
            val setLayoutDirection = f2.g_2.a_2.h_4
            a3.u_2.P(setLayoutDirection, layoutDirection, composer)
            val setViewConfiguration = f2.g_2.a_2.i
            a3.u_2.P(setViewConfiguration, viewConfiguration, composer)
            composer.d()
            rowContent.invoke(q2_2(composer), composer, 0)
            composer.x(2058660585)
            composer.x(-678309503)
            val localTypography = d2_2.b
            val textStyle = (composer.G(localTypography) as c2).f
            val fontSize = a3.u_2.z(16)
            val localColors = n0.j_2.a_6
            val textColor = (composer.G(localColors) as n0.i_2).a()
            val companion = androidx.compose.ui.g_2.a_2.a
            val labelModifier = androidx.compose.foundation.layout.e_2.o(companion, 10f)
            val changedFlags = changed
            // Label flags come from changed shifted right by 3, masked with 0xe, then ORed with
            // 0xc30; for example, changed 16 gives 0xc32.
            n0.v1_2.c(0, 0, ((changedFlags shr 3) and 0xe) or 0xc30, 0, 32752, textColor, fontSize, 0L, 0L, labelModifier, null, label, textStyle, null, null, null, composer,
                null, null, false)
            val spacing = 8f
            o0_2.o(androidx.compose.foundation.layout.e_2.o(companion, spacing), composer)
            val valueRange = kk.d_2(0.0f, 255.0f)
            // Slider width is the box width minus 66, leaving room for the label (10), both spacers
            // (8 each) and the value box (40).
            val sliderModifier = androidx.compose.ui.platform.e_2.a(androidx.compose.foundation.layout.e_2.o(companion,
                boxScope.b() - 66), testTag)
            val transparent = n1.w_2.i
            var activeColor = color
            // Slider colors with the default-argument mask resolved inline
            val thumbColor = if ((0x33a and 1) != 0) (composer.G(n0.j_2.a_6) as n0.i_2).c() else activeColor
            val sliderColors = n0.j_2.a_6
            val onSurface = (composer.G(sliderColors) as n0.i_2).b()
            val contentColor = (composer.G(n0.l_2.a_6) as n1.w_2).a
            if ((composer.G(sliderColors) as n0.i_2).e()) {
                a3.u_2.D(contentColor)
            } else {
                a3.u_2.D(contentColor)
            }
            // The disabled thumb color combines onSurface at 0.38 with d() of the color set
            // through q.
            val disabledThumbColor = a3.u_2.q(n1.w_2.c(onSurface, 0.38f, 0.0f, 0.0f, 0.0f, 14), (composer.G(sliderColors) as n0.i_2).d())
            // 0x33a and 4 is also 0, so activeColor keeps the captured color for the track and
            // tick colors below.
            if ((0x33a and 4) != 0) {
                activeColor = (composer.G(sliderColors) as n0.i_2).c()
            }
            // Each derived color passes a fraction to n1.w_2.c. The inactive track uses 0.24 and
            // the disabled active track uses 0.32. The disabled inactive track applies 0.12 on top
            // of that.
            val inactiveTrackColor = n1.w_2.c(activeColor, 0.24f, 0.0f, 0.0f, 0.0f, 14)
            val disabledActiveTrack = n1.w_2.c((composer.G(sliderColors) as n0.i_2).b(), 0.32f, 0.0f, 0.0f, 0.0f, 14)
            val disabledActiveTrackColor = disabledActiveTrack
            val disabledInactiveTrackColor = n1.w_2.c(disabledActiveTrack, 0.12f, 0.0f, 0.0f, 0.0f, 14)
            // 0x33a and 0x40, and 0x33a and 0x80, are both 0, so both tick colors are transparent
            // and the disabled active tick is derived from that transparent value.
            val activeTickColor = if ((0x33a and 0x40) != 0) {
                n1.w_2.c(n0.j_2.a(activeColor, composer), 0.54f, 0.0f, 0.0f, 0.0f, 14)
            } else {
                transparent
            }
            val inactiveTickColor = if ((0x33a and 0x80) != 0) n1.w_2.c(activeColor, 0.54f, 0.0f, 0.0f, 0.0f, 14) else transparent
            val disabledActiveTickColor = n1.w_2.c(activeTickColor, 0.12f, 0.0f, 0.0f, 0.0f, 14)
            val disabledInactiveTickColor = n1.w_2.c(disabledInactiveTrackColor, 0.12f, 0.0f, 0.0f, 0.0f, 14)
            // n0.p_2 receives the ten colors in this order: thumb, disabled thumb, active and
            // inactive track, the two disabled tracks, active and inactive tick, then the two
            // disabled ticks.
            val colors = n0.p_2(thumbColor, disabledThumbColor, activeColor, inactiveTrackColor, disabledActiveTrackColor,
                disabledInactiveTrackColor, activeTickColor, inactiveTickColor, disabledActiveTickColor, disabledInactiveTickColor)
            val sliderValue = value
            // 254 steps between the ends give the 256 whole values of the 0 to 255 range.
            z0_2.a(sliderValue, onValueChange, sliderModifier, false, valueRange, 254, null, null, colors, composer,
                ((changedFlags shr 6) and 0xe) or 0x30000 or ((changedFlags shr 12) and 0x70))
            o0_2.o(androidx.compose.foundation.layout.e_2.o(companion, spacing), composer)
            // The box is 40 wide, matching the 40 reserved in the slider width, and j appends a
            // VerticalAlignElement.
            val boxModifier = androidx.compose.foundation.layout.e_2.o(companion, 40f).j(VerticalAlignElement())
            composer.x(733328855)
            val boxMeasurePolicy = c0.e_2.f(g1.b_2.a_2.a, composer, 0)
            composer.x(-1323940314)
            val boxDensity = composer.G(localDensity) as a3.e_2
            val boxLayoutDirection = composer.G(localLayoutDirection) as a3.r_2
            val boxViewConfiguration = composer.G(localViewConfiguration) as z3_2
            val boxContent = d2.w_2.a(boxModifier)
            if (composer.k() !is u0.d_2) {
                q1_2.E()
                throw NullPointerException()
            }
            composer.D()
            if (composer.g()) {
                // The row's constructor is reused for this second node.
                composer.q(constructor)
            } else {
                composer.p()
            }
            composer.E()
            a3.u_2.P(setMeasurePolicy, boxMeasurePolicy, composer)
            a3.u_2.P(setDensity, boxDensity, composer)
            a3.u_2.P(setLayoutDirection, boxLayoutDirection, composer)
            a3.u_2.P(setViewConfiguration, boxViewConfiguration, composer)
            composer.d()
            boxContent.invoke(q2_2(composer), composer, 0)
            composer.x(2058660585)
            composer.x(-2137368960)
            // toInt truncates toward zero, so 127.9 shows as 127, and a NaN value shows as 0.
            val valueText = sliderValue.toInt().toString()
            n0.v1_2.c(0, 0, 3072, 0, 32754, (composer.G(localColors) as n0.i_2).a(), a3.u_2.z(16), 0L, 0L, null, null, valueText,
                (composer.G(localTypography) as c2).f, null, null, null, composer, null, null, false)
            // Eight M calls and two s calls close, in reverse, the eight x and two D calls above:
            // the first five end the value box and the last five end the row.
            composer.M()
            composer.M()
            composer.s()
            composer.M()
            composer.M()
            composer.M()
            composer.M()
            composer.s()
            composer.M()
            composer.M()
        }
    }
}
