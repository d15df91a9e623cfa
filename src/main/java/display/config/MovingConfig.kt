package display.config

import app.alwayson.display.Condition2
import kotlin.time.Duration

/**
 * A sealed interface, so every implementation must sit in this package and module.
 */
sealed interface MovingConfig {
    val timeout: Duration
    val orientation: Condition2
    val isEnabled: Boolean
    val timeoutMinutes: Int
    val layoutValue: Int
}
