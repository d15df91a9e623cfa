package theme

/** How the display draws its notification icons: colour, size in dp, round background. */
data class DisplayStyle(val textColor: Int, val iconSize: Int, val iconBackground: Boolean)
