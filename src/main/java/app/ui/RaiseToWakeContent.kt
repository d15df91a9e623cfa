/*
 * Composable column with a caption, using 8dp horizontal padding, above a slider. The slider reads
 * sensitivityState and enabledState and reports each move to sensitivityModel under
 * PICK_UP_WAKE_SENSITIVITY.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import app.settings.SelectionProvider
import kotlin.math.roundToInt
import com.syvaro.alwayson.R

@Composable
fun RaiseToWakeContent(
    context: Context,
    enabledState: State<Boolean>,
    sensitivityState: State<Int>,
    sensitivityModel: SelectionProvider,
) {
    Column {
        val title = context.getString(R.string.settings_raise_to_wake_sensitivity)
        val description = context.getString(R.string.settings_raise_to_wake_sensitivity_desc)
        captionBlock(Modifier.padding(horizontal = 8.dp), title, description)

        val enabled = enabledState.value
        val value = sensitivityState.value.toFloat()
        // The slider keeps no value of its own: it moves only when sensitivityState reflects the
        // selection. Positions span 0 to 130 and are rounded before select, so 64.6f is sent as
        // 65.
        Slider(
            value,
            { sensitivityModel.select(SettingsCategory.PICK_UP_WAKE_SENSITIVITY, it.roundToInt()) },
            enabled = enabled,
            valueRange = 0.0f..130.0f,
        )
    }
}
