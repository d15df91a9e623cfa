package display.config

import android.content.Context

/**
 * Copies the builder's values at construction; the layout is read from the builder on first
 * access.
 */
internal class ScreenConfigImpl(
    context: Context,
    w: ScreenConfigBuilder,
) : MovingConfig {
    override val timeoutMinutes = w.brightness
    private val lazyValue = lazy { context }
    override val timeoutMillis = w.timeoutMillis
    override val isEnabled = w.enabled
    override val orientation = w.orientation
    private val lazyLayout = lazy { w.layout }
    override val layoutValue: Int
        get() = lazyLayout.value
}
