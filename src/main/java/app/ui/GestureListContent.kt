/*
 * Fills a lazy list with one GestureRuleItem for each entry of GestureSettings.gestureOptions.
 * Each item gets the whole options list and its own index, plus the shared provider, context,
 * warningShown and pendingAction states, and premium actions.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.alwayson.display.PremiumFeatures
import app.settings.SelectionProvider

class GestureListContent(
    val provider: SelectionProvider,
    val context: Context,
    val expanded: Boolean,
    val warningShown: MutableState<Boolean>,
    val pendingAction: MutableState<() -> Unit>,
    val actions: PremiumFeatures,
) : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        val opts = GestureSettings.gestureOptions
        // An empty options list produces no items.
        value.items(opts.size) { index ->
            GestureRuleItem(opts, provider, context, expanded, warningShown, pendingAction, actions, index)
        }
    }
}
