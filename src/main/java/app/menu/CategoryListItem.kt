/*
 * A Function2 over a composer and an int that draws one list item by calling
 * CategoryListItemContent with the stored values; changedFlags has its lowest bit set and goes
 * through a3.u_2.Y first.
 */
package app.menu

import micropremium.MicroPremium
import settings.SelectableItem

class CategoryListItem(
    private val category: SettingsCategory,
    private val item: SelectableItem,
    private val enabled: Boolean,
    private val showBadge: Boolean,
    private val onSelected: (SelectableItem) -> Unit,
    private val microPremium: MicroPremium,
    private val changedFlags: Int
) : Function2<u0.j_2, Int, Unit> {
    override fun invoke(composer: u0.j_2, changed: Int) {
        val key = a3.u_2.Y(changedFlags or 1)
        CategoryListItemContent(
            category,
            item,
            enabled,
            showBadge,
            onSelected,
            microPremium,
            composer,
            key
        )
    }
}
