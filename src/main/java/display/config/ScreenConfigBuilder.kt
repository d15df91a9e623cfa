/*
 * Holds plain values for a MovingConfig. Orientation must be supplied and every other field has a
 * default. ScreenConfigImpl copies its values from this builder, and the getters below expose the
 * fields under the interface names.
 */
package display.config

import app.alwayson.display.BooleanCondition
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Defaults: layout 370, a 90-second timeout, timeoutMinutes 100, and disabled.
 */
class ScreenConfigBuilder(
    val layout: Int = 370,
    override val timeout: Duration = 90.seconds,
    override val orientation: BooleanCondition,
    val minutes: Int = 100,
    val enabled: Boolean = false,
) : MovingConfig {
    override val layoutValue: Int
        get() = layout
    override val timeoutMinutes: Int
        get() = minutes
    override val isEnabled: Boolean
        get() = enabled
}
