/*
 * Copies timeout, minutes, enabled state and orientation from a builder at construction. The
 * layout is read from the builder lazily on first access and then cached.
 */
package display.config

import android.content.Context

internal class ScreenConfigImpl(
    context: Context,
    builder: ScreenConfigBuilder,
) : MovingConfig {
    override val timeoutMinutes = builder.minutes
    private val lazyValue = lazy { context }
    override val timeout = builder.timeout
    override val isEnabled = builder.enabled
    override val orientation = builder.orientation
    private val lazyLayout = lazy { builder.layout }
    override val layoutValue: Int
        get() = lazyLayout.value
}
