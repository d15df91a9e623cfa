/*
 * Runs one of four actions chosen by kind. Kind 0 saves the negation of a Boolean for a settings
 * category. Kind 1 either shrinks a text style once per call or sets a Boolean flag. Kind 2 sets a
 * slider's inactive track drawable. Other kinds call u_2.m on a callback and pass any non-null
 * result to pk.b0_2.a with the stored coroutine context.
 */
package app.ui

import a3.t_2
import a3.u_2
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import kf.b_2
import kf.j2_2
import lh.r2_2
import of.y_2
import u0.m1_2

class TrackBinder(val owner: Any, val value: Any, val extra: Any?, val kind: Int) :
    (Any?) -> Unit {

    /**
     * Builds kind 3 with the callback as owner, the coroutine context as value and element as
     * extra, which matches the casts in the last branch.
     */
    constructor(onUndelivered: (Any?) -> Unit, element: Any?, coroutineContext: vj.f_2) :
        this(onUndelivered, coroutineContext, element, 3)

    /**
     * binder is not kept. The view, resolver and style become owner, value and extra for kind 2.
     */
    constructor(binder: j2_2, view: y_2, resolver: zg.d_2, style: r2_2) : this(view, resolver, style, 2)

    override fun invoke(arg: Any?) {
        when (kind) {
            0    -> (owner as CustomizableSettings)
                .setEnabled(value as SettingsCategory, !((extra as Boolean)))

            1    -> {
                val layoutResult = arg as o2.b0_2
                // When d() is false, no shrinking happens and the flag in extra is set to true.
                if (layoutResult.d()) {
                    val styleState = value as m1_2<o2.e0_2>
                    val fontSize = styleState.value.a.b
                    val minSize = u_2.z(4)
                    u_2.o(fontSize, minSize)
                    // Shrinks only while the size compares above the minimum from u_2.z(4) and
                    // owner's c is false. For example, if t_2.c(size) is 20, the new size value is
                    // 18.0f. Otherwise extra is set to true.
                    if (t_2.c(fontSize).compareTo(t_2.c(minSize)) > 0 && !(owner as kotlin.jvm.internal.u_2).c) {
                        val current = styleState.value
                        val size = styleState.value.a.b
                        u_2.n(size)
                        // Shrink the text to 90% of its current size
                        styleState.value = o2.e0_2.a(
                            current, 0L, u_2.E((t_2.c(size) * 0.9).toFloat(), 0xff00000000L and size),
                            null, null, 0L, 0, 0L, null, null, 16777213
                        )
                    } else (extra as m1_2<Boolean>).value = true
                } else (extra as m1_2<Boolean>).value = true
            }

            // Kind 2 mirrors SliderBinder's else branch but sets the inactive track instead of the
            // active one.
            2    -> (owner as y_2).apply {
                setInactiveTrackDrawable(b_2.T(extra as r2_2, resources.displayMetrics, this@TrackBinder.value as zg.d_2))
            }

            else -> u_2.m(owner as (Any?) -> Unit, extra, null)?.let { pk.b0_2.a(it, value as vj.f_2) }
        }
    }
}
