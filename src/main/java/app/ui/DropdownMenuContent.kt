package app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.SelectionProvider
import app.alwayson.display.PremiumFeatures

class DropdownMenuContent(
    private val enabled: Boolean,
    private val settings: PremiumFeatures,
    private val context: Context,
    private val onSelect: SettingsItem,
    private val actions: GestureOption,
    private val menuState: SelectionProvider,
    private val onDismiss: MutableState<() -> Unit>,
    private val expanded: MutableState<Boolean>,
    private val showWarning: MutableState<Boolean>

) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Draws one menu item per entry in gestureActions. The ColumnScope, Composer and change-flag
     * arguments are not read here.
     */
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int) {
        gestureActions.forEach {
            // Each item's text and click handler receive the same enabled state, settings and
            // context, so the label and the action agree for every entry.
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
                        onSelect,
                        actions,
                        menuState,
                        onDismiss,
                        expanded,
                        showWarning
                    )
                }
            )
        }
    }
}
