/*
 * Update callback for the clock AndroidView. It reapplies the DisplayConfig only when isSameAs
 * reports that the view's current config differs.
 */
package app.ralvatro

import app.alwayson.display.Logger
import app.clock.ClockLayout
import display.config.DisplayConfig

class ConfigApplyLambda(
    private val config: DisplayConfig
) : (ClockLayout) -> Unit {
    override fun invoke(view: ClockLayout) {
        Logger.log("clockview")

        if (!view.config.isSameAs(config)) {
            view.applyConfig(config)
        }
    }
}
