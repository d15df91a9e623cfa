/*
 * Runs one of three actions chosen by kind, casting the three constructor values differently for
 * each kind. Kind 0 saves the negation of a Boolean for a settings category. Kind 1 applies g1_2's
 * d() result to a View. Other kinds set a slider's active track drawable.
 */
package app.ui

import android.view.View
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import kf.b_2
import kf.j2_2
import lh.g1_2
import lh.r2_2
import of.y_2

class SliderBinder(val owner: Any, val value: Any, val extra: Any, val kind: Int) :
    (Any?) -> Unit {

    /**
     * binder is dropped, and view, resolver and style become owner, value and extra with kind 2.
     */
    constructor(binder: j2_2, view: y_2, resolver: zg.d_2, style: r2_2) : this(view, resolver, style, 2)

    override fun invoke(arg: Any?) {
        when (kind) {
            0    -> (owner as CustomizableSettings)
                .setEnabled(value as SettingsCategory, !((extra as Boolean)))
            1    -> { val composed = (value as g1_2).d()
                b_2.o(owner as View, composed, extra as zg.d_2)
            }
            else -> (owner as y_2).apply {
                setActiveTrackDrawable(b_2.T(extra as r2_2, resources.displayMetrics, this@SliderBinder.value as zg.d_2))
            }
        }
    }
}
