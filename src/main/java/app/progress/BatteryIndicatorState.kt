package app.progress

/** What the battery element shows: the [level] in percent, in [style], in [color] (an ARGB int). */
data class BatteryIndicatorState(val level: Float, val style: Int, val color: Int)
