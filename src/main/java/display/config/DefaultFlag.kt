package display.config

/**
 * Defaults to true and is fixed after construction.
 */
internal class DefaultFlag(
    private val flag: Boolean = true,
) : FlagProvider {
    override val isFlag: Boolean
        get() = flag
}
