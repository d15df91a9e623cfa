/*
 * Draws the hour and minutes as one line, such as 05:05, in white on a rounded box filled with the
 * config's text color. ComposeHostClockView shows it for clock id 102; the AM/PM and date fields
 * are not drawn.
 */
package app.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ralvatro.FontText

@Composable
fun HourMinuteClock(config: ClockConfig) {
    val context = LocalContext.current

    // RoundedCornerShape(24) takes a percentage of the shorter side, so the corners round less
    // than StackedClock's 48.
    Box(
        modifier = Modifier
            .background(config.textColor, RoundedCornerShape(24))
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // Font padding is turned off so the text fits tightly inside the 6dp horizontal padding,
        // and maxLines keeps the time on one line.
        FontText(
            context,
            "${config.hourText}:${config.minuteText}",
            config.fontId,
            TextStyle(
                color = Color.White,
                fontSize = config.textSize.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            maxLines = 1
        )
    }
}
