package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.alwayson.display.PremiumFeatures
import app.settings.SelectionProvider

/**
 * Each invocation adds one lazy item for every entry in GestureSettings.gestureOptions; an empty
 * list adds none.
 */
class LazyListContent(
    val state: SelectionProvider,
    val context: Context,
    val expanded: Boolean,
    val selected: MutableState<Boolean>,
    val onClick: MutableState<() -> Unit>,
    val actions: PremiumFeatures,
) : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        val opts = GestureSettings.gestureOptions
        value.items(opts.size) { index ->
            RuleItemLambda(opts, state, context, expanded, selected, onClick, actions, index)
        }
    }
}
