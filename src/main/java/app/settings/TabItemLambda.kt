/*
 * Composable body for one tab item: it works out whether the item is the selected one and passes
 * that, with the enabled flag and click handler, to a six-argument content lambda.
 */
package app.settings

import androidx.compose.runtime.Composer
import app.menu.CategoryItemClickHandler

class TabItemLambda(
    private val content: Any,
    private val selectedId: Int,
    private val enabled: Boolean,
    private val clickHandler: CategoryItemClickHandler
) : Function3<Any, Composer, Int, Unit> {
    override operator fun invoke(tabItem: Any, composer: Composer, changedFlags: Int) {
        val item = tabItem as TabItem
        var changed = changedFlags
        // When bits 0xE are unset, composer.changed(item) sets 4 for a changed item and 2
        // otherwise; only those bits are passed on to content.
        if ((changed and 0xE) == 0) {
            changed = changed or (if (composer.changed(item)) 4 else 2)
        }
        // The content runs unless (changed and 0x5B) equals 18 while the composer is skipping.
        if (changed and 0x5B xor 18 != 0 || !composer.skipping) {
            // Selection is a plain id match, so selectedId 3 and item.id 3 give true.
            val selected = selectedId == item.id
            (content as kotlin.jvm.functions.Function6<Any, Boolean, Boolean, CategoryItemClickHandler, Composer, Int, Unit>).invoke(
                item, selected, enabled, clickHandler, composer,
                changed and 0xE
            )
        } else composer.skipToGroupEnd()
    }
}
