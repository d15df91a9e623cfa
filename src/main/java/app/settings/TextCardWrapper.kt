/*
 * Restart callback that calls TextCardSection again with the captured modifier, text, selected
 * flag, text size and content, the composer it receives and the defaults mask; the second argument
 * is not used.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TextCardWrapper(
    private val modifier: Modifier,
    private val text: String?,
    private val selected: Boolean,
    private val textSize: Float,
    private val content: Function3<Any?, Composer?, Int?, Unit?>,
    private val changed: Int,
    private val defaults: Int
) : kotlin.jvm.functions.Function2<Any, Any?, Any?> {
    override operator fun invoke(composer: Any, force: Any?): Any? {
        // Only changed gets its lowest bit set before updateChangedFlags, so 4 becomes 5, while
        // defaults is forwarded as captured.
        val n = changed or 1
        return TextCardSection(
            modifier,
            text,
            selected,
            textSize,
            content,
            composer as androidx.compose.runtime.Composer,
            updateChangedFlags(n),
            defaults
        )
    }
}
