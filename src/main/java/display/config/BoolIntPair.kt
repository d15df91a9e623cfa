/*
 * Holds a fixed boolean flag and integer count as a FlagCount.
 */
package display.config

internal class BoolIntPair(
    override val flag: Boolean,
    override val count: Int,
) : FlagCount
