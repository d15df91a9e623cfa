package app.ralvatro

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.progress.BatteryIndicatorState

/**
 * The battery level: style 0 is the percentage alone, the other styles put a battery gauge before
 * it.
 */
@Composable
fun BatteryIndicatorLabel(modifier: Modifier, state: BatteryIndicatorState) {
    val color = Color(state.color)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (state.style != 0) {
            Box(
                modifier = Modifier
                    .size(24.dp, 12.dp)
                    .border(1.dp, color, RoundedCornerShape(2.dp))
                    .padding(2.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(state.level / 100f)
                        .background(color)
                )
            }
        }
        Text(
            text = "${state.level.toInt()}%",
            color = color,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}
