/*
 * Supplies a FlagProvider whose enabled state is fixed at construction, true by default.
 */
package display.config

internal class DefaultFlag(
    private val enabled: Boolean = true,
) : FlagProvider {
    override val isEnabled: Boolean
        get() = enabled
}
