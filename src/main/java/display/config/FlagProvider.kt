/*
 * A single on/off flag, implemented only within this package.
 */
package display.config

sealed interface FlagProvider {
    val isEnabled: Boolean
}
