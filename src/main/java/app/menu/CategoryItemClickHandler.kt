/*
 * Handles a tap on a selectable item of one category. Tapping the item that is already selected
 * does nothing. A premium item with no purchase, no isPremium flag and no micro unlock opens the
 * premium offering instead. Otherwise a matching micro grant is used up, the item is selected, and
 * an AppCompatActivity gets a happy moment.
 */
package app.menu

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.alwayson.display.PremiumFeatures
import app.settings.SelectableItem
import app.settings.SelectionProvider
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper

class CategoryItemClickHandler(
    private val isPremium: Boolean,
    private val activity: Activity,
    private val category: SettingsCategory,
    private val selectionProvider: SelectionProvider,
    private val microPremium: PremiumFeatures
) : Function1<SelectableItem, Unit> {

    override fun invoke(item: SelectableItem) {
        val selectedId = selectionProvider.selection(category).value
        if (item.id == selectedId) return

        // The offering opens only when all four checks fail, and its source string carries the
        // item id.
        if (item.isPremium && !Premium.hasActivePurchase() && !isPremium && !microPremium.isUnlocked(category, item.id)) {
            val sourceString = "source-premium-locked-item-${item.id}"
            Premium.showPremiumOffering(activity, sourceString, -1)
            return
        }

        // Remove this one-level micro grant
        val id = item.id
        if (!id.equals("unlock_category")) {
            val unlocks = microPremium.unlocks
            if (unlocks.hasUnlock(category, id)) {
                val categoryKey = category.name
                val allMap = unlocks.grants
                val categoryGrants = allMap[categoryKey]
                // Only the first grant key whose value equals the id is dropped, and the smaller
                // map is stored back under the category name; with no grants for the category,
                // nothing changes.
                categoryGrants
                    ?.filterValues { it == id }
                    ?.keys
                    ?.firstOrNull()
                    ?.let { timestamp ->
                        allMap[category.name] = categoryGrants - timestamp
                    }
            }
        }

        selectionProvider.select(category, id)

        // The happy moment follows only for an AppCompatActivity, in its lifecycle scope.
        if (activity is AppCompatActivity) {
            PremiumHelper.getInstance().showHappyMoment(activity, -1, 555)
        }
    }
}
