/*
 * Restart callback that calls ItemListSection again with the captured title, content, items and
 * selected id and the composer it is handed; the second argument is ignored.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ItemListWrapper(
    private val title: String,
    private val content: Function3<Any?, Composer?, Int?, Unit>,
    private val items: List<Any?>,
    private val selectedId: Int,
    private val changed: Int
) : kotlin.jvm.functions.Function2<Any, Any?, Any?> {
    override operator fun invoke(composer: Any, force: Any?): Any? {
        // The lowest bit is forced on before updateChangedFlags, so changed 6 becomes 7 and 7
        // stays 7.
        val n = changed or 1
        return ItemListSection(
            title,
            content,
            items,
            selectedId,
            composer as androidx.compose.runtime.Composer,
            updateChangedFlags(n)
        )
    }
}
