/*
 * Supplies a TextProvider whose enabled state, color and size are fixed at construction.
 */
package display.config

internal class TextConfig(
    private val enabled: Boolean,
    override val textColor: Int,
    override val textSize: Float,
) : TextProvider {
    override val isEnabled: Boolean
        get() = enabled
}
