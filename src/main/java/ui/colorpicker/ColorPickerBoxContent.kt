/*
 * Draws the colour picker's body inside a box. The selected colour is a state object seeded from
 * `colors[selectedIndex]`. A swipeable `ColorMode` state moves between a palette page and, when
 * `state.allowCustomARGB` is set, an ARGB editor page one box width away. The chosen colour leaves
 * through one of two paths: in a dialog, a callback given to the dialog button reads the state
 * when it runs; otherwise `ColorChangeEffect` is handed to `r0_2.a` with the current value. The
 * layout is a column holding an optional `ColorPreview` and a row measured by
 * `ScrollRowMeasurePolicy`. That row holds the palette page and, when allowed, the ARGB page, and
 * both follow the same swipe state.
 */
package ui.colorpicker

import a0.g0_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import dialog.DialogButton
import effects.ColorChangeEffect
import g2.o2_2
import g2.u0_2
import g2.v1_2
import g2.z3_2
import n0.h1_2
import n0.i1_2
import n0.j1_2
import n0.k1_2
import n0.n1_2
import n0.p1_2
import n1.w_2
import u0.j3_2
import u0.j_2
import u0.m1_2
import u0.q2_2
import u0.r0_2

/**
 * The box content lambda: it is invoked with the box scope, and its fields carry the picker's
 * inputs unchanged from the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
class ColorPickerBoxContent(
    val flags: Int,
    val selectedIndex: Int,
    val onColorChange: (w_2) -> Unit,
    val colors: List<w_2>,
    val groups: List<List<w_2>>,
    val button: DialogButton,
    val state: PickerState,
    val inDialog: Boolean,
) : (c0.l_2, j_2, Int) -> Unit {
    override fun invoke(boxScope: c0.l_2, composer: j_2, changed: Int) {
        var changed = changed
        // When none of the `0xe` bits of `changed` are set, they are filled with `0x4` or `0x2`,
        // depending on `composer.N(boxScope)`.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.N(boxScope)) 0x4 else 0x2
        }
        // The masked value equals 18 (`0x12`) only when bits `0x2` and `0x10` are set and every
        // other bit of `0x5b` is clear; then, if `composer.j()` is true, the body is skipped after
        // `composer.F()`.
        if ((changed and 0x5b) == 18) {
            if (composer.j()) {
                composer.F()
                return
            }
        }

        composer.x(-492369756)
        var selectedValue = composer.y()
        val empty = j_2.a_2.a
        // The colour state is rebuilt only when the read-back value is the `empty` sentinel, not
        // when `selectedIndex` changes. `selectedIndex` must be a valid index into `colors`, or
        // this lookup throws.
        if (selectedValue === empty) {
            selectedValue = b0.g_2.j(colors[selectedIndex], j3_2.a)
            composer.r(selectedValue)
        }
        composer.M()
        val selectedColor = selectedValue as m1_2<w_2>

        // Swipe anchors: the palette page, and the ARGB page one width further when custom colors are allowed.
        composer.x(1157296644)
        val invalidAnchors = composer.N(state.allowCustomARGB)
        var anchorsValue = composer.y()
        // For example, if `a3.b_2.h(boxScope.a())` gives 1080, the anchors are `0f` to `Palette`
        // and `1080f` to `ARGB`. Without custom colours there is a single anchor, so the swipe has
        // only one place to settle.
        if (invalidAnchors || anchorsValue === empty) {
            anchorsValue = if (state.allowCustomARGB) {
                mapOf(
                    0.0f to ColorMode.Palette,
                    a3.b_2.h(boxScope.a()).toFloat() to ColorMode.ARGB,
                )
            } else {
                mapOf(0.0f to ColorMode.Palette)
            }
            composer.r(anchorsValue)
        }
        composer.M()
        val anchors = anchorsValue as Map<Float, ColorMode>

        val animationSpec = h1_2.a
        val confirmStateChange = i1_2.e
        val saver = d1.n_2(p1_2.e, u0_2(2, animationSpec, confirmStateChange))
        val invalidState = composer.A(animationSpec) or composer.N(confirmStateChange)
        var initValue = composer.y()
        // The initial swipe state always starts on `ColorMode.Palette`, built with the same
        // `animationSpec` and `confirmStateChange` that the saver is given.
        if (invalidState || initValue === empty) {
            initValue = j1_2(ColorMode.Palette, animationSpec, confirmStateChange, 0)
            composer.r(initValue)
        }
        // This one `scrollState` feeds the swipe modifier, `ColorPreview` and
        // `ScrollRowMeasurePolicy`, so the preview and the row offset follow the same gesture.
        val scrollState = ab.b_2.v(
            arrayOf<Any?>(),
            saver,
            initValue as () -> Any?,
            composer,
            0,
            4
        ) as SwipeableState<ColorMode>

        // In a dialog, the callback captures the state object and reads `.value` only when
        // invoked, so the button passes on the colour current at click time. The callback is
        // rebuilt only if `onColorChange` or `selectedColor` is reported changed.
        if (inDialog) {
            composer.x(1600554986)
            composer.x(511388516)
            val invalid = composer.N(onColorChange) or composer.N(selectedColor)
            var value = composer.y()
            if (invalid || value === empty) {
                value = { onColorChange(selectedColor.value) }
                composer.r(value)
            }

            composer.M()

            button.Content(value as () -> Unit, composer, 0x40)

            composer.M()
        } else {
            // Outside a dialog, the value is read here, during composition. It is passed with a
            // `ColorChangeEffect` that holds both `onColorChange` and the state object.
            composer.x(1600555071)
            val tempColor = selectedColor.value
            composer.x(511388516)
            val invalid = composer.N(onColorChange) or composer.N(selectedColor)
            var value = composer.y()
            if (invalid || value === empty) {
                value = ColorChangeEffect(3, onColorChange, selectedColor)
                composer.r(value)
            }
            composer.M()
            r0_2.a(tempColor, value as ((w_2) -> Unit), composer)

            composer.M()
        }
        val modifier = androidx.compose.ui.g_2.a_2.a
        val paddedModifier = androidx.compose.foundation.layout.d_2.i(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7)
        // `state.allowCustomARGB` is passed to the swipe setup alongside `g0_2.Horizontal`, next
        // to the anchors computed above.
        val swipeableModifier = androidx.compose.ui.e_2.a(
            paddedModifier,
            o2_2.a_6,
            n1_2(
                anchors,
                scrollState,
                null,
                k1_2.e,
                h1_2.b,
                g0_2.Horizontal,
                state.allowCustomARGB,
                null,
                true
            )
        )
        composer.x(-483455358)
        val columnMeasurePolicy = c0.n_2.a(c0.b_2.c, g1.b_2.a_2.m, composer, 0)
        composer.x(-1323940314)
        val density = composer.G(v1_2.f_4) as a3.e_2
        val layoutDirection = composer.G(v1_2.l_3) as a3.r_2
        val viewConfiguration = composer.G(v1_2.q_3) as z3_2
        val constructor = f2.g_2.a_2.b_5
        val materializerOf = d2.w_2.a(swipeableModifier)
        if (composer.k() !is u0.d_2) {
            a0.q1_2.E()
        }

        composer.D()

        if (composer.g()) {
            composer.q(constructor)
        } else {
            composer.p()
        }

        composer.E()

        a3.u_2.P(f2.g_2.a_2.g_4, columnMeasurePolicy, composer)
        a3.u_2.P(f2.g_2.a_2.e_4, density, composer)
        a3.u_2.P(f2.g_2.a_2.h_4, layoutDirection, composer)
        a3.u_2.P(f2.g_2.a_2.i, viewConfiguration, composer)

        composer.d()

        materializerOf.invoke(q2_2(composer), composer, 0)
        composer.x(2058660585)
        composer.x(-1163856341)
        composer.x(832559656)
        // `ColorPreview` appears only when the ARGB page exists, and it gets the same swipe state
        // and box value as the anchors.
        if (state.allowCustomARGB) {
            ColorPreview(
                scrollState,
                boxScope.a(),
                composer,
                0x0
            )
        }

        composer.M()

        // The row is built from the bare `modifier`, not from `paddedModifier`, so the padding and
        // swipe handling stay on the outer column.
        val composedModifier = androidx.compose.ui.platform.e_2.a(modifier, "dialog_color_picker")

        // Row holding the pages side by side; it follows the swipe offset.
        val scrollRowMeasurePolicy = ScrollRowMeasurePolicy(scrollState)
        composer.x(-1323940314)
        val tempDensity1 = composer.G(v1_2.f_4) as a3.e_2

        val tempLayoutDirection1 = composer.G(v1_2.l_3) as a3.r_2

        val tempViewConfiguration1 = composer.G(v1_2.q_3) as z3_2

        val rowMaterializerOf = d2.w_2.a(composedModifier)

        if (composer.k() !is u0.d_2) {
            a0.q1_2.E()
        }

        composer.D()

        if (composer.g()) {
            composer.q(constructor)
        } else {
            composer.p()
        }

        composer.E()

        a3.u_2.P(f2.g_2.a_2.g_4, scrollRowMeasurePolicy, composer)

        a3.u_2.P(f2.g_2.a_2.e_4, tempDensity1, composer)

        a3.u_2.P(f2.g_2.a_2.h_4, tempLayoutDirection1, composer)

        a3.u_2.P(f2.g_2.a_2.i, tempViewConfiguration1, composer)

        composer.d()

        rowMaterializerOf.invoke(q2_2(composer), composer, 0)

        composer.x(2058660585)

        // Each page gets the same modifier derived from `boxScope.b()`. The row measures every
        // page with its full constraints, so each page spans one anchor step.
        val tempModifier1 = androidx.compose.foundation.layout.e_2.o(modifier, boxScope.b())

        // Only bits `0x1c00` of `flags` survive the shift and mask. For example, `flags = 0x1000`
        // becomes `0x8000`, and with `0x11c0` added the value passed is `0x91c0`.
        ColorPickerContent(
            tempModifier1, colors, selectedColor,
            (groups), selectedIndex,
            composer, (flags shl 3) and 0xe000 or 0x11c0
        )
        // The palette page is always child 0 and the ARGB page child 1, which matches anchors `0`
        // and one width. With custom colours off, the row has a single child.
        if (state.allowCustomARGB) {
            val tempModifier2 = androidx.compose.foundation.layout.e_2.o(modifier, boxScope.b())
            composer.x(733328855)
            val rememberBoxMeasurePolicy = c0.e_2.f(g1.b_2.a_2.a, composer, 0)
            composer.x(-1323940314)
            val tempDensity2 = composer.G(v1_2.f_4) as a3.e_2
            val tempLayoutDirection2 = composer.G(v1_2.l_3) as a3.r_2
            val tempViewConfiguration2 = composer.G(v1_2.q_3) as z3_2

            val materializerOf2 = d2.w_2.a(tempModifier2)

            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
            }

            composer.D()

            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }

            composer.E()

            a3.u_2.P(f2.g_2.a_2.g_4, rememberBoxMeasurePolicy, composer)

            a3.u_2.P(f2.g_2.a_2.e_4, tempDensity2, composer)

            a3.u_2.P(f2.g_2.a_2.h_4, tempLayoutDirection2, composer)

            a3.u_2.P(f2.g_2.a_2.i, tempViewConfiguration2, composer)

            composer.d()

            materializerOf2.invoke(q2_2(composer), composer, 0)

            composer.x(2058660585)

            composer.x(-2137368960)

            // The editor writes the same `selectedColor` state as the palette, so its edits reach
            // the dialog callback and the effect path without further wiring.
            ArgbColorEditor(selectedColor, state.showAlphaSelector, composer, 6)

            composer.M()

            composer.M()

            composer.s()

            composer.M()

            composer.M()
        }

        composer.M()

        composer.s()

        composer.M()

        composer.M()

        composer.M()

        composer.s()

        composer.M()

        composer.M()
    }
}
