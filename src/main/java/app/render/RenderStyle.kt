package app.render

/** How a clock preview is drawn: the clock style's id and the text size in sp. */
data class RenderStyle(val id: Int, val textSize: Float)
