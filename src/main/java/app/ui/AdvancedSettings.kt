package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.R

/**
 * Advanced settings screen. Turning movement on needs a confirmation dialog, while turning it off
 * is saved right away.
 */
@Composable
fun AdvancedSettingsContent(
    boolSelectionProvider: CustomizableSettings
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val startAfterLock = boolSelectionProvider.getState(SettingsCategory.ADVANCED_START_AFTER_LOCK)
    val wakeAfterMissedCall =
        boolSelectionProvider.getState(SettingsCategory.ADVANCED_WAKE_AFTER_MISSED_CALL)
    val movement = boolSelectionProvider.getState(SettingsCategory.ADVANCED_MOVEMENT)


    val movementExpanded = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scrolling is applied to the padded inner column, so the padding scrolls together with
        // the items.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            SettingsItem(
                title = context.getString(R.string.settings_startafterlock),
                description = context.getString(R.string.settings_startafterlock_desc),
                state = startAfterLock.value,
                onCheckedChange = { boolSelectionProvider.setValue(SettingsCategory.ADVANCED_START_AFTER_LOCK, it) }
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            SettingsItem(
                title = context.getString(R.string.settings_wake_after_missed_call),
                description = context.getString(
                    R.string.settings_wake_after_missed_call_desc
                ),
                state = wakeAfterMissedCall.value,
                onCheckedChange = {
                    boolSelectionProvider.setValue(SettingsCategory.ADVANCED_WAKE_AFTER_MISSED_CALL, it)
                }
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            SettingsItem(
                title = context.getString(R.string.settigns_move_title),
                description = context.getString(R.string.settings_move_desc),
                state = movement.value,
                onCheckedChange = { enabled ->
                    if (enabled) {
                        movementExpanded.value = true
                    } else {
                        boolSelectionProvider.setValue(
                            SettingsCategory.ADVANCED_MOVEMENT,
                            false
                        )
                    }
                }
            )

            //movement dialog
            if (movementExpanded.value) {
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
