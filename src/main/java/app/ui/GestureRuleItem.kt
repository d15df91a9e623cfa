/*
 * Renders one gesture row. It looks up the gesture at index, reads that gesture's stored action
 * from the SelectionProvider, and passes the label, the current choice and the premium and warning
 * state on to GestureSettings.GestureActionRow.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.alwayson.display.PremiumFeatures
import app.settings.SelectionProvider

/**
 * Item content for one gesture rule row: the gesture at [index] of [items] with its stored action.
 */
@Composable
fun LazyItemScope.GestureRuleItem(
    items: List<GestureOption>,
    provider: SelectionProvider,
    context: Context,
    isPremium: Boolean,
    warningShown: MutableState<Boolean>,
    pendingAction: MutableState<() -> Unit>,
    premiumFeatures: PremiumFeatures,
    index: Int,
) {
    // index must lie within items, or this throws IndexOutOfBoundsException.
    val ruleItem = items[index]

    val setting = provider.selection(ruleItem.category)
    val label = context.getString(ruleItem.titleRes)

    val optionsList = GestureSettings.gestureActions

    // first throws NoSuchElementException when the stored value matches none of the
    // gestureActions, so every stored value must be one of their values.
    val selectedOption = optionsList.first { it.value == setting.value }

    GestureSettings.GestureActionRow(
        label = label,
        selected = selectedOption,
        option = ruleItem,
        provider = provider,
        isPremium = isPremium,
        warningShown = warningShown,
        pendingAction = pendingAction,
        premiumHelper = premiumFeatures,
    )
}
