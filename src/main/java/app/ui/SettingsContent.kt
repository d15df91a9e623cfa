package app.ui

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syvaro.alwayson.views.TimePickerTextView

/**
 * Card surface with 8dp rounded corners that hosts the time rules content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    context: Context,
    flag: MutableState<Boolean>,
    firstSetting: TimePickerState,
    secondSetting: TimePickerState,
    itemsState: MutableState<TimePickerState?>,
    enabledState: MutableState<Boolean>,
    settings: (Boolean, TimePickerTextView.Time, TimePickerTextView.Time) -> Unit,
    onDismiss: () -> Unit,
) {
    // Uses the surface color from the current theme colors.
    Surface(shape = RoundedCornerShape(8)) {
        TimeRulesContent(context, flag, firstSetting, secondSetting, itemsState, enabledState, settings, onDismiss)
    }
}
