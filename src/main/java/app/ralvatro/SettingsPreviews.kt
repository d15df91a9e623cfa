/*
 * Builds the settings previews of the display: a clock layout view, the battery indicator in three
 * looks, and the card backgrounds. Each list entry implements SettingsEntry, so its id is what a
 * settings row stores and its premium flag decides locking. The drawing functions take the
 * display's own state objects and pick their look by the same id or style number.
 */
package app.ralvatro

import android.content.Context
import android.graphics.Color as AndroidColor
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.clock.ClockLayout
import app.progress.BatteryIndicatorState
import app.progress.ProgressState
import app.render.RenderStyle
import app.settings.SettingsEntry
import com.syvaro.alwayson.R
import display.config.DisplayConfig

/** A clock style (digital style or watch face) drawn as the display draws it, in white. */
@Composable
fun MovablePreview(context: Context, style: RenderStyle) {
    AndroidView(factory = {
        ClockLayout(context).apply {
            // AndroidView runs the factory once, so a later change of style is not applied to a
            // layout that already exists.
            applyConfig(DisplayConfig(style.id, 0, style.textSize, AndroidColor.WHITE, false))
        }
    })
}

/** A battery indicator style. */
data class BatteryModel(override val id: Int, @StringRes val titleRes: Int, val style: Int, override val premium: Boolean) : SettingsEntry

/**
 * Each entry's id equals its style number, so a stored id can be passed straight on as
 * BatteryIndicatorState.style; only the bar is premium.
 */
val batteryModels = listOf(
    BatteryModel(0, R.string.settings_battery_text, 0, false),
    BatteryModel(1, R.string.settings_battery_icon, 1, false),
    BatteryModel(2, R.string.settings_battery_bar, 2, true),
)

/** The battery level in [state]'s style: the percentage, an icon with it, or a bar. */
@Composable
fun BatteryIndicatorLabel(modifier: Modifier, state: BatteryIndicatorState) {
    // A colour of -1 stands for the font colour and is drawn here as white; any other value is
    // taken as an ARGB int.
    val color = if (state.color == -1) Color.White else Color(state.color)
    // toInt truncates, so a level of 87.9 shows as 87%.
    val percent = state.level.toInt().toString() + "%"
    // Style 1 is the icon with text and 2 is the bar; any other value, including 0, is plain text.
    when (state.style) {
        1 -> Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.BatteryFull, null, tint = color)
            Text(percent, color = color, fontSize = 14.sp)
        }
        2 -> Box(modifier.width(48.dp).height(10.dp).background(color.copy(alpha = 0.3f), RoundedCornerShape(50))) {
            // The fill's width is level/100 of the 48 dp track, so a level of 50 fills 24 dp over
            // the 30 percent alpha track.
            Box(Modifier.fillMaxHeight().fillMaxWidth(state.level / 100f).background(color, RoundedCornerShape(50)))
        }
        else -> Text(percent, modifier, color = color, fontSize = 14.sp)
    }
}

/** A background behind the display's elements. */
data class CardModel(override val id: Int, override val premium: Boolean) : SettingsEntry

val backgrounds = listOf(CardModel(0, false), CardModel(1, false), CardModel(2, true), CardModel(3, true))

/** The background of [state]'s id: black, night blue, or a gradient. */
@Composable
fun PremiumBackground(context: Context, state: ProgressState, modifier: Modifier) {
    // Ids 1 to 3 each get their own gradient, with id 1 using one colour twice; id 0 and any
    // unknown id fall back to solid black.
    val brush = when (state.id) {
        1 -> Brush.verticalGradient(listOf(Color(0xFF0D1B2A), Color(0xFF0D1B2A)))
        2 -> Brush.verticalGradient(listOf(Color(0xFF1A237E), Color(0xFF4A148C)))
        3 -> Brush.verticalGradient(listOf(Color(0xFF004D40), Color(0xFF1B5E20)))
        else -> Brush.verticalGradient(listOf(Color.Black, Color.Black))
    }
    Box(modifier.background(brush, RoundedCornerShape(8.dp)))
}
