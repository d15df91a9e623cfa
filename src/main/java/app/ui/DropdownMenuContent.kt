/*
 * Fills a dropdown menu's column with gesture action items. Each item gets its text from
 * GestureActionText, and its clicks go to onGestureActionClick together with the selected action,
 * option, provider and shared dialog state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.SelectionProvider
import app.alwayson.display.PremiumFeatures

/**
 * Draws one menu item per entry in gestureActions.
 */
@Composable
fun ColumnScope.DropdownMenuContent(
    enabled: Boolean,
    settings: PremiumFeatures,
    context: Context,
    selected: GestureAction,
    option: GestureOption,
    provider: SelectionProvider,
    pendingAction: MutableState<() -> Unit>,
    expanded: MutableState<Boolean>,
    showWarning: MutableState<Boolean>,
) {
    // The iteration order of gestureActions sets the menu's item order. Every item receives the
    // same MutableState instances, so a click on any item writes to the same pending-action,
    // expanded and warning state.
    GestureSettings.gestureActions.forEach {
        DropdownMenuItem(
            modifier = Modifier.padding(vertical = 8.dp),
            text = {
                GestureActionText(it, enabled, settings, context)
            },
            onClick = {
                onGestureActionClick(
                    it,
                    enabled,
                    settings,
                    context,
                    selected,
                    option,
                    provider,
                    pendingAction,
                    expanded,
                    showWarning
                )
            }
        )
    }
}
