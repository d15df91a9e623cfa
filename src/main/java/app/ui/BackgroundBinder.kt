package app.ui

import a3.u_2
import android.view.ViewGroup
import android.widget.FrameLayout
import u0.m1_2

/**
 * With kind 0, the Boolean argument is written into state; with any other kind, state must hold an
 * n1.w_2 color, which is painted on the first child of the FrameLayout.
 */
class BackgroundBinder(val state: m1_2<*>, val kind: Int) :
    Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0    -> {
                (state as m1_2<Boolean>).value = p1 as Boolean
            }

            else -> {
                val view: ViewGroup = p1 as FrameLayout
                view.getChildAt(0).setBackgroundColor(
                    u_2.S((state.value as n1.w_2).a)
                )
            }
        }

    }
}
