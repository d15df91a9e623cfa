/*
 * Declares the enabled state and integer color that color-carrying configurations expose.
 */
package display.config

sealed interface ColorProvider {
    val isEnabled: Boolean
    val color: Int
}
