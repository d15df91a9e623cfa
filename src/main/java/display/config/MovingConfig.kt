/*
 * Declares the timeout, orientation condition, enabled state, minute count and layout value that a
 * screen configuration exposes.
 */
package display.config

import app.alwayson.display.BooleanCondition
import kotlin.time.Duration

sealed interface MovingConfig {
    val timeout: Duration
    val orientation: BooleanCondition
    val isEnabled: Boolean
    val timeoutMinutes: Int
    val layoutValue: Int
}
