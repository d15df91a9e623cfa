/*
 * Builds a new ComposeHostClockView set to clock id 103, the same id its entry in
 * digitalClockTypes carries.
 */
package app.ralvatro

import android.content.Context
import app.clock.BaseClockView
import app.clock.ComposeHostClockView

object InvertedAltClockViewFactory : (Context) -> BaseClockView {
    override fun invoke(context: Context): BaseClockView {
        return ComposeHostClockView(
            context = context,
        ).apply {
            setClockId(103)
        }
    }
}
