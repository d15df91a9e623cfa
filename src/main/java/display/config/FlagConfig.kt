/*
 * Supplies a FlagSource whose flag is fixed at construction, true by default.
 */
package display.config

internal class FlagConfig(
    private val flag: Boolean = true,
) : FlagSource {
    override val isFlag: Boolean
        get() = flag
}
