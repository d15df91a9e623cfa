/*
 * Lays out the digital clock as one or two text runs in a row. Both runs share the configured font
 * and colour. They are aligned on their bottom edges so the small AM/PM sits level with the foot
 * of the time.
 */
package app.clock

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ralvatro.FontText

/**
 * "HH:MM" in the clock color, with AM/PM after it at a third of the size when shown.
 */
@Composable
fun BasicClock(config: ClockConfig) {
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.Bottom) {
        FontText(
            context,
            "${config.hourText}:${config.minuteText}",
            config.fontId,
            TextStyle(color = config.textColor, fontSize = config.textSize.sp),
            maxLines = 1
        )
        // Example: at textSize 60 the suffix is 18 sp. With showAmPm false the row holds only the
        // time.
        if (config.showAmPm) {
            FontText(
                context,
                config.amPmText,
                config.fontId,
                TextStyle(color = config.textColor, fontSize = (config.textSize * 0.3f).sp),
                maxLines = 1
            )
        }
    }
}
