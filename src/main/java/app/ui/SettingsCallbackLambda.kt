/*
 * A one-argument callback in which kind selects how the argument o and the captured target are
 * used. Kind 0 saves o as the enabled flag of the simulated-button category, kind 1 runs target as
 * a plain function, and kind 2 clamps and snaps a slider value. Kinds 3 and 4 pass o into other
 * helpers, and every other kind stores o in a reference holder when two of its flags are set.
 */
package app.ui

import app.settings.SettingsState
import kotlin.math.abs

class SettingsCallbackLambda(
    val target: Any,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * This constructor fixes kind at 4, the branch that calls the two-argument block with the
     * values read from o.
     */
    constructor(block: (Any?, Any?) -> Any?) : this(block, 4)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val updated = o as Boolean
                (target as SettingsState).setEnabledBoxed(
                    app.menu.SettingsCategory.OTHER_SIMULATED_BUTTON, updated
                )
                return kotlin.Unit
            }
            1 -> {
                val fn = target as () -> Unit
                fn.invoke()
                return kotlin.Unit
            }
            2 -> {
                val raw = (o as Number).toFloat()
                val slider = target as r0.f6_2
                val range = slider.c
                // The value is clamped into the slider's range first; for example, 1.4 in a 0 to 1
                // range becomes 1.0.
                var snapped = raw.coerceIn(range.start, range.endInclusive)

                // Snap to the nearest tick when the slider has steps
                val steps = slider.a
                if (steps > 0) {
                    var best = snapped
                    // The initial best distance is the largest float, so the nearest tick always
                    // replaces it, for negative values too.
                    var bestDist = Float.MAX_VALUE
                    // k runs from 0 to total inclusive, so the fraction k / total covers 0 to 1 in
                    // steps + 1 equal parts; with steps 3 the fractions are 0, 0.25, 0.5, 0.75 and
                    // 1.
                    val total = steps + 1
                    for (k in 0..total) {
                        val x = a4.f_2.A(
                            range.start, range.endInclusive,
                            k.toFloat() / total.toFloat()
                        )
                        val dist = abs(x - snapped)
                        // Because the test is <=, a tie goes to the later candidate; a value of
                        // 0.5 with candidates 0 and 1 picks 1.
                        if (dist <= bestDist) {
                            bestDist = dist
                            best = x
                        }
                    }
                    snapped = best
                }

                val valueState = slider.d
                // Returns false and calls nothing when the snapped value equals the one from
                // valueState.e(); otherwise it applies the value and returns true.
                return if (snapped == valueState.e()) {
                    false
                } else {
                    if (snapped != valueState.e()) {
                        // The new value goes to slider.e when that is set, and otherwise to
                        // slider.d.
                        val onDrag = slider.e
                        if (onDrag == null) {
                            slider.d(snapped)
                        } else {
                            (onDrag as (Float) -> Unit).invoke(snapped)
                        }
                    }
                    // slider.b, when present, runs after every applied change but never when the
                    // value is unchanged.
                    val onEnd = slider.b
                    onEnd?.invoke()
                    true
                }
            }
            3 -> {
                val receiver = o as m2.z_2
                m2.w_2.d(receiver, target as String)
                return kotlin.Unit
            }
            4 -> {
                val state = o as x.j_2
                val value = state.e.value
                val converter = x.t1_2.a_6
                val updated = converter.b.invoke(state.f)
                (target as (Any?, Any?) -> Any?).invoke(value, updated)
                return kotlin.Unit
            }
            else -> {
                val prev = o as z1.o_2
                // Returns true in every case; the holder's element is replaced by o only when both
                // prev.r and prev.s are true.
                if (!prev.r || !prev.s) return true
                val metrics = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                metrics.element = prev
                return true
            }
        }
    }
}
