/*
 * Factory for the S8 digital style, returning a new S8ClockView on each call.
 */
package app.ralvatro

import android.content.Context
import app.clock.BaseClockView
import app.clock.S8ClockView

object S8ClockViewFactory : (Context) -> BaseClockView {
    override fun invoke(context: Context): BaseClockView {
        return S8ClockView(context)
    }
}
