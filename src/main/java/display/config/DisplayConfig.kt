package display.config

import app.ralvatro.digitalClockTypes
import app.ralvatro.watchFaces

/**
 * The clock as the settings set it: style (a digital style's or a watch face's id), font, size
 * in sp, colour and AM/PM.
 */
data class DisplayConfig(
    val clockStyle: Int,
    val fontId: Int,
    val textSize: Float,
    val textColor: Int,
    val showAmPm: Boolean,
) {
    /** False for a style id that no digital style or watch face has. */
    fun isSupported(): Boolean =
        digitalClockTypes.any { it.first.id == clockStyle } || watchFaces.any { it.id == clockStyle }

    /**
     * Data class equality compares all five fields, so a change to any one of them counts as a
     * change.
     */
    fun isSameAs(other: DisplayConfig): Boolean = this == other
}
