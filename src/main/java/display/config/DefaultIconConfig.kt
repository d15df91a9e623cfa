/*
 * Supplies a ColorProvider that is always disabled and always reports color -1.
 */
package display.config

internal class DefaultIconConfig : ColorProvider {
    override val isEnabled: Boolean get() = false
    override val color: Int get() = -1
}
