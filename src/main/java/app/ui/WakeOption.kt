/*
 * Compose UI for the ambient wake settings. One composable draws a single wake chip, and the other
 * lays out the section: the row of wake chips, a pick-up sensitivity block and a timeout slider.
 * On/off wake states come from CustomizableSettings.getState for each category. Sensitivity and
 * timeout are numeric selections read and written through app.settings.SelectionProvider. A
 * remembered permission flag is shared between the chip row and the access sheet, so the chips can
 * raise it without holding the sheet.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import app.settings.SelectionProvider
import com.syvaro.alwayson.R
import kotlin.math.roundToInt

/** One wake option's chip; a tap hands [onClick] the option's new state. */
@Composable
fun WakeOption(checked: Boolean, @StringRes label: Int, @DrawableRes icon: Int, onClick: (Boolean) -> Any?) {
    // The chip does not flip itself. A tap hands onClick the negated current value, so the chip
    // only changes when the caller passes a new checked. The value onClick returns is ignored.
    FilterChip(
        checked,
        { onClick(!checked) },
        { Text(stringResource(label)) },
        leadingIcon = { Icon(painterResource(icon), null, Modifier.padding(4.dp)) },
    )
}

/**
 * The ambient display section: what wakes the display (WakeOptionsContent), the pick-up
 * sensitivity while pick up is on (RaiseToWakeContent) and how long a woken display stays.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WakeOption(settings: CustomizableSettings, selectionProvider: SelectionProvider) {
    val context = LocalContext.current
    // The same pick-up state feeds both the chip row and the AnimatedVisibility below, so turning
    // that chip on reveals the sensitivity block.
    val shakeWake = settings.getState(SettingsCategory.PICK_UP_WAKE)
    // Raised by the notification option without notification access: shows the access sheet.
    val permissionRequested = remember { mutableStateOf(false) }
    // The sheet is composed on every pass and receives the flag state itself, the same object
    // WakeOptionsContent gets.
    PermissionBottomSheet(permissionRequested, buildDialogState(context))
    Column(Modifier.padding(horizontal = 16.dp)) {
        // FlowRow wraps chips onto a new line when the width runs out, with 8dp between them.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            WakeOptionsContent(
                settings.getState(SettingsCategory.NOTIFICATION_WAKE),
                shakeWake,
                settings.getState(SettingsCategory.WAVE_TO_WAKE),
                settings,
                context,
                permissionRequested,
            )
        }
        // The pick-up sensitivity selection is read with 65 passed alongside the category.
        AnimatedVisibility(shakeWake.value) {
            RaiseToWakeContent(
                context,
                shakeWake,
                selectionProvider.selection(SettingsCategory.PICK_UP_WAKE_SENSITIVITY, 65),
                selectionProvider,
            )
        }
        // The timeout selection is read with 90 passed alongside the category; its value is the
        // number of seconds put into the ambient_timeout text.
        val timeout = selectionProvider.selection(SettingsCategory.AMBIENT_TIMEOUT_IN_SECONDS, 90)
        Text(context.getString(R.string.ambient_timeout, timeout.value), style = MaterialTheme.typography.bodyLarge)
        Text(context.getString(R.string.ambient_timeout_desc), style = MaterialTheme.typography.bodyMedium)
        // The slider position is read back from the selection, so it moves only as that state
        // updates. Each drag step rounds and writes through select: 44.6 becomes 45. The range
        // keeps the value between 10 and 120 seconds.
        Slider(
            timeout.value.toFloat(),
            { selectionProvider.select(SettingsCategory.AMBIENT_TIMEOUT_IN_SECONDS, it.roundToInt()) },
            valueRange = 10f..120f,
        )
    }
}
