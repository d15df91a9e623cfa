/*
 * Holds a fixed color, text size, line count and text color as a TextStyleSpec.
 */
package display.config

class TextStyle(
    override val color: Int,
    override val textSize: Float,
    override val lineCount: Int,
    override val textColor: Int,
) : TextStyleSpec
