package app.progress

/** A battery indicator of [style] showing [level] percent; [color] -1 is the font colour. */
data class BatteryIndicatorState(val level: Float, val style: Int, val color: Int)

/** A background of [id], drawn [progress] percent in. */
data class ProgressState(val id: Int, val progress: Float)
