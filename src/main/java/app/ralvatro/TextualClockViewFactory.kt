/*
 * Builds a ComposeHostClockView with clock id 101; the inverted styles reuse this view class with
 * ids 102 and 103.
 */
package app.ralvatro

import android.content.Context
import app.clock.BaseClockView
import app.clock.ComposeHostClockView

object TextualClockViewFactory : (Context) -> BaseClockView {
    override fun invoke(context: Context): BaseClockView {
        return ComposeHostClockView(
            context = context,
        ).apply {
            setClockId(101)
        }
    }
}
