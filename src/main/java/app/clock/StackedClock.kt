/*
 * Draws the hour above the minutes in white, centered in a column whose background is the config's
 * text color in a rounded shape. ComposeHostClockView shows it for clock id 103. The AM/PM and
 * date fields are not drawn.
 */
package app.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
fun StackedClock(config: ClockConfig) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // RoundedCornerShape(48) takes a percentage of the shorter side, so the ends of the column
    // come out almost fully rounded.
    Column(
        modifier = Modifier
            .background(config.textColor, RoundedCornerShape(48))
            .padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both lines use the same style, so the hour and minutes render at the same size, color
        // and font. Font padding is dropped to keep the two lines close together.
        FontText(
            context,
            config.hourText,
            config.fontId,
            TextStyle(
                color = Color.White,
                fontSize = config.textSize.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            maxLines = 1
        )
        FontText(
            context,
            config.minuteText,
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
