/*
 * Immutable settings for DigitalS7Clock; ComposeClockView replaces fields by copying, so unset
 * fields keep these defaults.
 */
package app.clock

import androidx.compose.ui.graphics.Color

data class DigitalS7Config(
    val textSize: Float = 16f,
    val hourText: String = "05",
    val minuteText: String = "05",
    val amPmText: String = "PM",
    val dateText: String = "Fri\nSept 15",
    val showAmPm: Boolean = false,
    val textColor: Color = Color(0xFF2196F3),
    val fontId: Int = 0,
)
