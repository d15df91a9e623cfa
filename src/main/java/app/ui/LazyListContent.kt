package app.ui

import android.content.Context
import app.alwayson.display.PremiumFeatures
import app.settings.SelectionProvider
import d0.c0_2
import u0.m1_2

/**
 * Each invocation adds one lazy item for every entry in GestureSettings.gestureOptions; an empty
 * list adds none.
 */
class LazyListContent(
    val state: SelectionProvider,
    val context: Context,
    val expanded: Boolean,
    val selected: m1_2<Boolean>,
    val onClick: m1_2<() -> Unit>,
    val actions: PremiumFeatures,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val opts = GestureSettings.gestureOptions
        val scope = value as c0_2
        scope.a(
            opts.size,
            null,
            EventDispatcher(1, NullLambda, opts),
            c1.a_2(
                -632812321,
                RuleItemLambda(opts, state, context, expanded, selected, onClick, actions),
                true
            )
        )
    }
}
