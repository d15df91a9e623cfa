/*
 * Factory for the S7 digital style. Each call returns a new ComposeClockView that has been given a
 * default-constructed ClockConfig.
 */
package app.ralvatro

import android.content.Context
import app.clock.BaseClockView
import app.clock.ClockConfig
import app.clock.ComposeClockView

object S7ClockViewFactory : (Context) -> BaseClockView {
    override fun invoke(context: Context): BaseClockView {
        return ComposeClockView(context).apply {
            setConfig(ClockConfig())
        }
    }
}
