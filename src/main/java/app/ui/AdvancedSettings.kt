/*
 * Renders the advanced settings as three switches backed by a CustomizableSettings provider, each
 * showing its category's state and writing changes back through setEnabled. The movement switch is
 * handled asymmetrically: turning it off saves false at once, while turning it on only opens a
 * confirmation dialog, and only that dialog's confirm button saves true. Whether the dialog is
 * visible lives in a remembered boolean that the confirm button, the cancel button and an outside
 * tap all reset to false.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.R

@Composable
fun AdvancedSettingsContent(
    boolSelectionProvider: CustomizableSettings
) {
    // The composition's Context supplies every label here and is handed down to the dialog helpers
    // below.
    val context = androidx.compose.ui.platform.LocalContext.current
    // The switches display the .value of these states, while every write goes through setEnabled
    // rather than into the state objects.
    val startAfterLock = boolSelectionProvider.getState(SettingsCategory.ADVANCED_START_AFTER_LOCK)
    val wakeAfterMissedCall =
        boolSelectionProvider.getState(SettingsCategory.ADVANCED_WAKE_AFTER_MISSED_CALL)
    val movement = boolSelectionProvider.getState(SettingsCategory.ADVANCED_MOVEMENT)


    // Remembered so the dialog stays open while the rest of the screen recomposes; it starts
    // closed.
    val movementExpanded = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card's list scrolls the items; the inner column only pads them.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ToggleItem(
                title = context.getString(R.string.settings_startafterlock),
                subtitle = context.getString(R.string.settings_startafterlock_desc),
                checked = startAfterLock.value,
                onCheckedChange = { boolSelectionProvider.setEnabled(SettingsCategory.ADVANCED_START_AFTER_LOCK, it) }
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            ToggleItem(
                title = context.getString(R.string.settings_wake_after_missed_call),
                subtitle = context.getString(
                    R.string.settings_wake_after_missed_call_desc
                ),
                checked = wakeAfterMissedCall.value,
                onCheckedChange = {
                    boolSelectionProvider.setEnabled(SettingsCategory.ADVANCED_WAKE_AFTER_MISSED_CALL, it)
                }
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            ToggleItem(
                title = context.getString(R.string.settigns_move_title),
                subtitle = context.getString(R.string.settings_move_desc),
                checked = movement.value,
                onCheckedChange = { enabled ->
                    if (enabled) {
                        // Enabling saves nothing yet; it only opens the warning dialog, so the
                        // switch keeps showing the stored false until the user confirms.
                        movementExpanded.value = true
                    } else {
                        // Disabling needs no confirmation and is saved immediately.
                        boolSelectionProvider.setEnabled(
                            SettingsCategory.ADVANCED_MOVEMENT,
                            false
                        )
                    }
                }
            )

            //movement dialog
            if (movementExpanded.value) {
                // Composed only while the flag is true; an outside tap clears the flag and leaves
                // the stored setting unchanged.
                AlertDialog(
                    onDismissRequest = {
                        movementExpanded.value = false
                    },
                    confirmButton = {
                        MovementDialogConfirmButton(context, boolSelectionProvider, movementExpanded)
                    },
                    dismissButton = {
                        MovementDialogDismissButton(movementExpanded, context)
                    },
                    title = {
                        MovementDialogTitle(context)
                    },
                    text = {
                        MovementDialogText(context)
                    }
                )
            }
        }
    }
}

/** Turns movement on and closes the dialog; its label warns of the risk. */
@Composable
fun MovementDialogConfirmButton(context: Context, provider: CustomizableSettings, expanded: MutableState<Boolean>) {
    TextButton({
        // Saves true before closing, so the switch reads the new value once the dialog is gone.
        provider.setEnabled(SettingsCategory.ADVANCED_MOVEMENT, true)
        expanded.value = false
    }) {
        // The label is drawn in the theme's error colour.
        Text(context.getString(R.string.accept_risk), color = MaterialTheme.colorScheme.error)
    }
}

/** Closes the dialog; movement stays off. */
@Composable
fun MovementDialogDismissButton(expanded: MutableState<Boolean>, context: Context) {
    TextButton({ expanded.value = false }) { Text(context.getString(R.string.cancel)) }
}

@Composable
fun MovementDialogTitle(context: Context) {
    // Reuses the switch's title string as the dialog heading.
    Text(context.getString(R.string.settigns_move_title))
}

@Composable
fun MovementDialogText(context: Context) {
    // The body uses its own confirmation text, not the switch's subtitle.
    Text(context.getString(R.string.settings_move_confirm_desc))
}
