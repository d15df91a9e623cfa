package display.config

/**
 * The display's opacity: with auto brightness on ([isEnabled]) the light sensor sets it,
 * otherwise the brightness setting does ([alpha], 0 to 1).
 */
class LayoutConfig(private val enabled: Boolean, val alpha: Float) {
    /**
     * True means the light sensor, not alpha, sets the opacity.
     */
    fun isEnabled(): Boolean = enabled
}
