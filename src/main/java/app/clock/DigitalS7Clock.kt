/*
 * Builds the S7 layout from one config. A row holds the large hour beside a padded column that
 * stacks the minutes over the date. All texts share font and colour and take their sizes as
 * fractions of textSize, so changing it scales the whole clock.
 */
package app.clock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ralvatro.FontText

/**
 * The S7 clock: the hour large, the minutes beside it above the date (and AM/PM when shown).
 */
@Composable
fun DigitalS7Clock(config: DigitalS7Config) {
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        FontText(
            context,
            config.hourText,
            config.fontId,
            TextStyle(color = config.textColor, fontSize = config.textSize.sp),
            maxLines = 1
        )
        Column(modifier = Modifier.padding(start = 6.dp)) {
            // Example: at textSize 100 the minutes are 50 sp and the date 20 sp. AM/PM is appended
            // to the minutes after a space rather than given its own line.
            FontText(
                context,
                if (config.showAmPm) "${config.minuteText} ${config.amPmText}" else config.minuteText,
                config.fontId,
                TextStyle(color = config.textColor, fontSize = (config.textSize * 0.5f).sp),
                maxLines = 1
            )
            // Two lines let a long date wrap under the minutes instead of widening the row.
            FontText(
                context,
                config.dateText,
                config.fontId,
                TextStyle(color = config.textColor, fontSize = (config.textSize * 0.2f).sp),
                maxLines = 2
            )
        }
    }
}
