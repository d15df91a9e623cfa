/*
 * Stateless factory for the standard digital clock style, building a new DigitalStandardClockView
 * on each call.
 */
package app.ralvatro

import android.content.Context
import app.clock.BaseClockView
import app.clock.DigitalStandardClockView

object DigitalClockViewFactory : (Context) -> BaseClockView {
    override fun invoke(context: Context): BaseClockView {
        return DigitalStandardClockView(context)
    }
}
