/*
 * Composable body for one list entry, chosen by mode. Mode 0 hands the item straight to a
 * composable content lambda, and any other mode fills a remembered ListState through content and
 * then invokes that list with the item. Both paths skip the group when the changed mask and the
 * composer allow it.
 */
package app.settings

import androidx.compose.runtime.Composer

class ItemContentLambda(
    private val content: Any,
    private val item: Any?,
    private val mode: Int
) : Function3<Any, Composer, Int, Unit> {
    override operator fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
                    (content as Function3<Any?, Composer, Int, Unit>).invoke(item, composer, 0)
                } else composer.skipToGroupEnd()
            }

            else -> {
                if ((changed and 0x11 xor 16 != 0 || !composer.skipping)) {
                    var state = composer.rememberedValue()
                    if (state == Composer.Empty) {
                        // The ListState is created on first composition and kept in the composer
                        // slot, so later recompositions reuse the same object.
                        state = ListState().also { composer.updateRememberedValue(it) }
                    }
                    val list = state as ListState
                    // Clearing before content refills the list keeps entries from an earlier
                    // composition from piling up.
                    list.clear()
                    (content as Function1<ListState, Unit>).invoke(list)
                    list.invoke(item, composer, 0)
                } else composer.skipToGroupEnd()
            }
        }

    }
}
