/*
 * Acts as an AndroidView factory that returns the ClockLayout held in state and ignores the
 * context passed in.
 */
package app.ralvatro

import android.content.Context
import androidx.compose.runtime.MutableState
import app.clock.ClockLayout

class ClockViewGetter(
    private val viewState: MutableState<ClockLayout>
) : (Context) -> ClockLayout {
    override fun invoke(context: Context): ClockLayout {
        return viewState.value
    }
}
