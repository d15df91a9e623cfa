/*
 * Wraps a GestureActionRow call as a lambda taking a Composer and change flags, and keeps every
 * row argument as a field. On each invocation it forwards them together with the given Composer.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.settings.SelectionProvider
import app.alwayson.display.PremiumFeatures

class AppPickerContent(
    private val query: String,
    private val onQueryChange: SettingsItem,
    private val actions: GestureOption,
    private val menuState: SelectionProvider,
    private val enabled: Boolean,
    private val isLoading: MutableState<Boolean>,
    private val onDismiss: MutableState<() -> Unit>,
    private val settings: PremiumFeatures,
    private val flags: Int

) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int) {
        // The changed mask comes from the stored flags with the lowest bit forced on, so stored
        // flags of 4 pass through updateChangedFlags as 5.
        GestureActionRow(
            query = query,
            onQueryChange = onQueryChange,
            actions = actions,
            menuState = menuState,
            enabled = enabled,
            isLoading = isLoading,
            onDismiss = onDismiss,
            settings = settings,
            composer = p1,
            changed = updateChangedFlags(flags or 1)
        )
    }
}
