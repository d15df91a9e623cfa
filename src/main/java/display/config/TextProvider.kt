/*
 * Declares the enabled state, text color and text size for a text element.
 */
package display.config

sealed interface TextProvider {
    val isEnabled: Boolean
    val textColor: Int
    val textSize: Float
}
