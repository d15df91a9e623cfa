/*
 * Builds the time-rules dialog body as a two-argument function that a composer calls with an
 * integer of changed flags. It stacks a padded title, a row holding a start-time column and an
 * end-time column, and then either a time picker with a confirm button or an "always enabled"
 * check row with a save button. alwaysEnabledState, selectedTimeState and pickerOpenState are read
 * on each call to set alpha and visibility, and the same state objects are handed to the click,
 * toggle and confirm actions. Each layout node opened with composer.D() is closed by a matching
 * composer.s(), and each composer.O(key) group is closed by composer.I(), so adding or removing a
 * node means keeping both pairings balanced.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.syvaro.alwayson.R
import lh.o7_2
import r0.b7_2
import r0.n8_2
import r0.p7_2
import r0.p8_2
import r0.q8_2

/**
 * Holds the context, the two fixed times, three state holders, the rule store and the dismiss
 * callback; invoke reads only the state values afresh on each call, while the times stay the same
 * for the life of the instance.
 */
class TimeRulesContent(
    private val context: Context,
    private val alwaysEnabledState: u0.m1_2<Boolean>,
    private val endTime: n8_2,
    private val startTime: n8_2,
    private val selectedTimeState: u0.m1_2<n8_2?>,
    private val pickerOpenState: u0.m1_2<Boolean>,
    private val ruleStore: TimeRuleStorage,
    private val onDismiss: () -> Unit,
) : Function2<u0.j_2, Int, Unit> {
    /**
     * When the changed value masked with 0xb equals 2 and composer.j() returns true, only
     * composer.F() runs and nothing is emitted; otherwise the whole tree is emitted from top to
     * bottom.
     */
    override fun invoke(composer: u0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.F()
        } else {
            val modifier = androidx.compose.ui.g_2.a_2.a
            val top = c0.b_2.c
            // Every node below repeats this sequence: compute its policy, read composer.J() and
            // composer.o(), resolve its modifier with e_2.c, and only then open the node with
            // composer.D().
            val columnPolicy = c0.n_2.a(top, g1.b_2.a_2.m, composer, 0)
            val columnHash = composer.J()
            val columnLocals = composer.o()
            val columnModifier = androidx.compose.ui.e_2.c(modifier, composer)
            val constructor = f2.g_2.a_2.b_5
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            val setMeasurePolicy = f2.g_2.a_2.g_4
            a3.u_2.P(setMeasurePolicy, columnPolicy, composer)
            val setLocals = f2.g_2.a_2.f_4
            a3.u_2.P(setLocals, columnLocals, composer)
            val setHash = f2.g_2.a_2.j
            // The hash setter runs on the first pass, when composer.g() is true, or when the value
            // from composer.y() differs from columnHash; otherwise o7_2.f is skipped.
            if (composer.g() || composer.y() != columnHash) {
                o7_2.f(columnHash, composer, columnHash, setHash)
            }
            val setModifier = f2.g_2.a_2.d_4
            a3.u_2.P(setModifier, columnModifier, composer)
            val title = context.getString(R.string.settings_time_rules_dialog_title)!!
            val typographyLocal = q8_2.a_6
            val titleStyle = (composer.G(typographyLocal) as p8_2).g
            // The same 16f value pads the title, the times row and the confirm button and sizes
            // both a0.o0_2.o calls, so changing it changes all of them together.
            val padding = 16f
            val titleModifier = androidx.compose.foundation.layout.d_2.e(modifier, padding)
            b7_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
            // a0.o0_2.o gets a modifier built from the shared padding and sits between the title
            // and the times box.
            a0.o0_2.o(androidx.compose.foundation.layout.e_2.e(modifier, padding), composer)
            // The whole times row is drawn at half alpha while "always enabled" is checked, and
            // fully opaque otherwise.
            val boxAlphaModifier = zi.q_2.j(modifier, if (alwaysEnabledState.value) 0.5f else 1.0f)
            val boxPolicy = c0.e_2.e(g1.b_2.a_2.a, false)
            val boxHash = composer.J()
            val boxLocals = composer.o()
            val boxModifier = androidx.compose.ui.e_2.c(boxAlphaModifier, composer)
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            a3.u_2.P(setMeasurePolicy, boxPolicy, composer)
            a3.u_2.P(setLocals, boxLocals, composer)
            if (composer.g() || composer.y() != boxHash) {
                o7_2.f(boxHash, composer, boxHash, setHash)
            }
            a3.u_2.P(setModifier, boxModifier, composer)
            val paddedRowModifier = androidx.compose.foundation.layout.d_2.e(modifier, padding)
            val spaceBetween = c0.b_2.f
            val centerVertically = g1.b_2.a_2.j
            // The row places the start and end columns with spaceBetween and centers them with
            // centerVertically.
            val timesRowPolicy = c0.k1_2.b(spaceBetween, centerVertically, composer, 6)
            val timesRowHash = composer.J()
            val timesRowLocals = composer.o()
            val timesRowModifier = androidx.compose.ui.e_2.c(paddedRowModifier, composer)
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            a3.u_2.P(setMeasurePolicy, timesRowPolicy, composer)
            a3.u_2.P(setLocals, timesRowLocals, composer)
            if (composer.g() || composer.y() != timesRowHash) {
                o7_2.f(timesRowHash, composer, timesRowHash, setHash)
            }
            a3.u_2.P(setModifier, timesRowModifier, composer)
            // Each time column is dimmed while the other one is being edited.
            val startClickModifier = androidx.compose.foundation.d_2.b(
                a3.l_2.g(zi.q_2.j(modifier, if (selectedTimeState.value == endTime) 0.5f else 1.0f), 1.0f),
                false,
                null,
                SelectStartTimeClick(startTime, alwaysEnabledState, selectedTimeState, pickerOpenState),
                7
            )
            val centerHorizontally = g1.b_2.a_2.n
            val startColumnPolicy = c0.n_2.a(top, centerHorizontally, composer, 48)
            val startColumnHash = composer.J()
            val startColumnLocals = composer.o()
            val startColumnModifier = androidx.compose.ui.e_2.c(startClickModifier, composer)
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            a3.u_2.P(setMeasurePolicy, startColumnPolicy, composer)
            a3.u_2.P(setLocals, startColumnLocals, composer)
            if (composer.g() || composer.y() != startColumnHash) {
                o7_2.f(startColumnHash, composer, startColumnHash, setHash)
            }
            a3.u_2.P(setModifier, startColumnModifier, composer)
            val startLabel = context.getString(R.string.settings_auto_rules_start_time)
            b7_2.b(startLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.G(typographyLocal) as p8_2).m, composer, 0, 0, 65534)
            // Both integers are zero-padded to two digits, so values 7 and 5 from startTime.h()
            // and startTime.f() print as 07:05, and 13 and 45 print as 13:45.
            val startText = String.format("%02d:%02d", startTime.h(), startTime.f())
            val colorSchemeLocal = r0.v1_2.a_6
            // The time text takes its color from the i entry of the color scheme local, while the
            // label above it uses the typography's m style.
            b7_2.b(startText, null, (composer.G(colorSchemeLocal) as r0.u1_2).i, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            // Closes the start column so that the end column is emitted as its sibling inside the
            // times row.
            composer.s()
            // The comparison uses equals, so if startTime equals endTime and either one is
            // selected, both columns drop to 0.5 alpha.
            val endAlpha = if (selectedTimeState.value == startTime) 0.5f else 1.0f
            val endClickModifier = androidx.compose.foundation.d_2.b(
                a3.l_2.g(zi.q_2.j(modifier, endAlpha), 1.0f),
                false,
                null,
                SelectEndTimeClick(endTime, alwaysEnabledState, selectedTimeState, pickerOpenState),
                7
            )
            val endColumnPolicy = c0.n_2.a(top, centerHorizontally, composer, 48)
            val endColumnHash = composer.J()
            val endColumnLocals = composer.o()
            val endColumnModifier = androidx.compose.ui.e_2.c(endClickModifier, composer)
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
            }
            composer.D()
            if (composer.g()) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            a3.u_2.P(setMeasurePolicy, endColumnPolicy, composer)
            a3.u_2.P(setLocals, endColumnLocals, composer)
            if (composer.g() || composer.y() != endColumnHash) {
                o7_2.f(endColumnHash, composer, endColumnHash, setHash)
            }
            a3.u_2.P(setModifier, endColumnModifier, composer)
            val endLabel = context.getString(R.string.settings_auto_rules_end_time)
            val endLabelStyle = (composer.G(typographyLocal) as p8_2).m
            b7_2.b(endLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, endLabelStyle, composer, 0, 0, 65534)
            b7_2.b(
                String.format("%02d:%02d", endTime.h(), endTime.f()), null,
                (composer.G(colorSchemeLocal) as r0.u1_2).i, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                0, 0, 131066
            )
            // These three closes end the end column, then the times row, then the alpha box, in
            // that order; the outer column stays open for the picker and bottom controls.
            composer.s()
            composer.s()
            composer.s()
            // This group is closed by composer.I() after the picker block, whether the picker is
            // drawn or not.
            composer.O(-633528973)
            val empty = u0.j_2.a_2.a
            // The picker shows only while it is open and a time is selected;
            // a null selection shows nothing.
            val pickedTime = if (pickerOpenState.value) selectedTimeState.value else null
            if (pickedTime != null) {
                // The picker receives the selected time object itself and is centered with
                // HorizontalAlignElement.
                p7_2.g(pickedTime, HorizontalAlignElement(centerHorizontally), null, 0, composer, 8)
                val end = g1.b_2.a_2.o
                val confirmModifier = androidx.compose.foundation.layout.d_2.e(HorizontalAlignElement(end), padding)
                composer.O(-590220424)
                // On the first pass composer.y() returns the sentinel held in empty, so a
                // TwoStateAction is built with 1 and both states and stored with composer.r();
                // later passes reuse what composer.y() returns instead of building a new one.
                var confirmAction = composer.y()
                if (confirmAction == empty) {
                    confirmAction = app.ui.widgets.TwoStateAction(1, pickerOpenState, selectedTimeState)
                    composer.r(confirmAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onConfirm = confirmAction as () -> Unit
                composer.I()
                // The confirm button sits at the end edge with the shared padding, and its content
                // comes from c1.c_2.c wrapping a ContextTextContent built with the context and 1.
                r0.p0_2.b(
                    onConfirm, confirmModifier, false, null, null, null, null, null, null,
                    c1.c_2.c(-165328510, ContextTextContent(context, 1), composer), composer, 805306374
                )
            }
            composer.I()
            composer.O(-633502226)
            // The check row and save button are shown only while no picker is open, that is, while
            // the picker-open state is false.
            if (!pickerOpenState.value) {
                // Separates the picker area from the check row using the shared padding.
                a0.o0_2.o(androidx.compose.foundation.layout.e_2.e(modifier, padding), composer)
                val checkCenterVertically = g1.b_2.a_2.k
                val checkRowBaseModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                composer.O(-633494198)
                // Remembered in the same way as the confirm action; the row click and the checkbox
                // both change the "always enabled" state.
                var toggleAction = composer.y()
                if (toggleAction == empty) {
                    toggleAction = c.w_2(alwaysEnabledState, 2)
                    composer.r(toggleAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onToggle = toggleAction as () -> Unit
                composer.I()
                // The whole check row becomes clickable with the remembered onToggle, so a tap
                // anywhere on the row, label included, reaches it.
                val checkRowClickModifier = androidx.compose.foundation.d_2.b(checkRowBaseModifier, false, null, onToggle, 7)
                val checkRowPolicy = c0.k1_2.b(c0.b_2.a, checkCenterVertically, composer, 48)
                val checkRowHash = composer.J()
                val checkRowLocals = composer.o()
                val checkRowModifier = androidx.compose.ui.e_2.c(checkRowClickModifier, composer)
                if (composer.k() !is u0.d_2) {
                    a0.q1_2.E()
                }
                composer.D()
                if (composer.g()) {
                    composer.q(constructor)
                } else {
                    composer.p()
                }
                a3.u_2.P(setMeasurePolicy, checkRowPolicy, composer)
                a3.u_2.P(setLocals, checkRowLocals, composer)
                if (composer.g() || composer.y() != checkRowHash) {
                    o7_2.f(checkRowHash, composer, checkRowHash, setHash)
                }
                a3.u_2.P(setModifier, checkRowModifier, composer)
                // checked is read while emitting, so the checkbox and the half-alpha times box
                // reflect the same value within one pass.
                val checked = alwaysEnabledState.value
                composer.O(-590192551)
                var checkedChangeAction = composer.y()
                if (checkedChangeAction == empty) {
                    // Remembered under group -590192551 just like the other actions; the
                    // BooleanStateSetter built with 0 is cast to a (Boolean) -> Unit and passed to
                    // the checkbox.
                    checkedChangeAction = BooleanStateSetter(alwaysEnabledState, 0)
                    composer.r(checkedChangeAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange = checkedChangeAction as (Boolean) -> Unit
                composer.I()
                // The checkbox gets the current "always enabled" value and a remembered setter, with 8
                // units of padding.
                r0.e1_2.a(checked, onCheckedChange, androidx.compose.foundation.layout.d_2.e(modifier, 8f), false, null, null, composer, 432, 56)
                val alwaysEnabledLabel = context.getString(R.string.settings_auto_rules_always_enabled)
                b7_2.b(alwaysEnabledLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                composer.s()
                val buttonRowBaseModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                // The button row uses the c0.b_2.d arrangement with centerVertically, unlike the
                // check row, which uses c0.b_2.a.
                val buttonRowPolicy = c0.k1_2.b(c0.b_2.d, centerVertically, composer, 6)
                val buttonRowHash = composer.J()
                val buttonRowLocals = composer.o()
                val buttonRowModifier = androidx.compose.ui.e_2.c(buttonRowBaseModifier, composer)
                if (composer.k() !is u0.d_2) {
                    a0.q1_2.E()
                }
                composer.D()
                if (composer.g()) {
                    composer.q(constructor)
                } else {
                    composer.p()
                }
                a3.u_2.P(setMeasurePolicy, buttonRowPolicy, composer)
                a3.u_2.P(setLocals, buttonRowLocals, composer)
                if (composer.g() || composer.y() != buttonRowHash) {
                    o7_2.f(buttonRowHash, composer, buttonRowHash, setHash)
                }
                a3.u_2.P(setModifier, buttonRowModifier, composer)
                // The save button takes 0.8f through e_2.d, the same call that gives both rows
                // 1.0f.
                val buttonModifier = androidx.compose.foundation.layout.e_2.d(modifier, 0.8f)
                // The save action receives both times, the store, the dismiss callback and the
                // "always enabled" state, so storing and closing happen from a single tap.
                r0.p0_2.a(
                    SaveTimeRulesAction(startTime, endTime, ruleStore, onDismiss, alwaysEnabledState), buttonModifier, false, null, null, null, null, null, null,
                    c1.c_2.c(1527926113, a0.r_2(context, 1), composer), composer, 805306416, 508
                )
                // Unlike the remembered actions above, SaveTimeRulesAction is built anew on every
                // pass, so it always carries the current constructor values; this close ends the
                // button row.
                composer.s()
            }
            composer.I()
            // Closes the outer column opened at the top, after the group around the bottom
            // controls has ended.
            composer.s()
        }
    }
}
