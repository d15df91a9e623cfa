package app.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * With kind 0, the Boolean argument is written into state; with any other kind, state must hold an
 * Color, which is painted on the first child of the FrameLayout.
 */
class BackgroundBinder(val state: MutableState<*>, val kind: Int) :
    Function1<Any?, Any?> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0    -> {
                (state as MutableState<Boolean>).value = value as Boolean
            }

            else -> {
                val view: ViewGroup = value as FrameLayout
                view.getChildAt(0).setBackgroundColor(
                    (state.value as Color).toArgb()
                )
            }
        }

    }
}
