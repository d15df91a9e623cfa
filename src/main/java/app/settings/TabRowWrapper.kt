/*
 * Restart callback that calls TabRowSection again with the captured rows, titles, content,
 * selection, enabled flag and click handler, plus the composer it receives; the second argument is
 * not used.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.menu.CategoryItemClickHandler

class TabRowWrapper(
    private val rows: List<List<Any?>>,
    private val titles: List<String>,
    private val content: Function3<Any?, Composer?, Int?, Unit?>,
    private val selectedId: Int,
    private val enabled: Boolean,
    private val clickHandler: CategoryItemClickHandler,
    private val changed: Int
) : kotlin.jvm.functions.Function2<Any, Any?, Any?> {
    override operator fun invoke(composer: Any, force: Any?): Any? {
        // The lowest bit is set before updateChangedFlags, so changed 0 becomes 1 and an odd value
        // stays unchanged.
        val n = changed or 1
        return TabRowSection(
            rows,
            titles,
            content,
            selectedId,
            enabled,
            clickHandler,
            composer as androidx.compose.runtime.Composer,
            updateChangedFlags(n)
        )
    }
}
