package app.settings

import androidx.compose.runtime.Composer
import app.menu.CategoryItemClickHandler

class TabItemLambda(
    private val content: Any,
    private val selectedId: Int,
    private val enabled: Boolean,
    private val clickHandler: CategoryItemClickHandler
) : Function3<Any, Composer, Int, Unit> {
    override operator fun invoke(p1: Any, p2: Composer, p3: Int) {
        val item = p1 as TabItem
        var changed = p3
        // When the low bits give no verdict on the item, ask the composer whether it changed: 4
        // means changed, 2 unchanged.
        if ((changed and 0xE) == 0) {
            changed = changed or (if (p2.changed(item)) 4 else 2)
        }
        if (changed and 0x5B xor 18 != 0 || !p2.skipping) {
            // An item is shown selected only when its id equals selectedId.
            val selected = selectedId == item.id
            (content as kotlin.jvm.functions.Function6<Any, Boolean, Boolean, CategoryItemClickHandler, Composer, Int, Unit>).invoke(
                item, selected, enabled, clickHandler, p2,
                changed and 0xE
            )
        } else p2.skipToGroupEnd()
    }
}
