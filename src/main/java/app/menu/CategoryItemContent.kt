package app.menu

import androidx.compose.runtime.Composable
import app.alwayson.display.PremiumFeatures
import app.settings.SelectableItem
import sections.CategoryListItemContent

/**
 * One item of a category's item row: the item, whether it is selected, whether it is enabled and
 * the click action.
 */
fun CategoryItemContent(
    category: SettingsCategory,
    showLocked: Boolean,
    microPremium: PremiumFeatures
): @Composable (SelectableItem, Boolean, Boolean, (SelectableItem) -> Unit) -> Unit = { item, selected, _, onSelected ->
    CategoryListItemContent(
        category,
        item,
        selected,
        showLocked,
        onSelected,
        microPremium
    )
}
