/*
 * A Function2 over a composer and an int that draws a category's item row by calling
 * CategoryItemRow with the stored initialValue and providers; changedFlags has its lowest bit set
 * and goes through a3.u_2.Y first.
 */
package app.menu

import android.app.Activity
import micropremium.MicroPremium
import settings.SelectionProvider

class CategoryListItemWrapper(
    private val category: SettingsCategory,
    private val initialValue: Int,
    private val enabled: Boolean,
    private val activity: Activity,
    private val selectionProvider: SelectionProvider,
    private val microPremium: MicroPremium,
    private val changedFlags: Int
) : Function2<u0.j_2, Int, Unit> {
    override fun invoke(composer: u0.j_2, changed: Int) {
        val key = a3.u_2.Y(changedFlags or 1)
        CategoryItemRow(
            category,
            initialValue,
            enabled,
            activity,
            selectionProvider,
            microPremium,
            composer,
            key
        )
    }
}
