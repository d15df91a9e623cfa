/*
 * Emits a column layout node that fills the width with 16dp padding, puts a spacer first and then
 * renders the given content below it, all within a restartable group. The content's change flags
 * decide whether the body runs or is skipped. When it runs, the node is created on insertion or
 * reused, and its measure policy, locals, key hash and modifier are set before any child is added.
 */
package app.ralvatro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ColumnContent
import layout.Spacing
import shared.NodeKeys
import updaters.NodeUpdater
import widgets.Spacers

public fun renderBoxContentWithSpacer(content: ComposableLambda, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(205426445)
    var dirty = changed
    // Content is compared by instance only when the caller passed no flags for it: 4 marks it
    // changed, 2 unchanged.
    if ((changed and 0xe) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(content)) 4 else 2
    }
    if (((dirty and 0xb) != 2 || (!restartComposer.skipping))) {
        // Column layout node filling the width with a 16dp padding
        val modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp)
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, restartComposer, 0)
        val compositeKeyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val materialized = restartComposer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, restartComposer)
        NodeUpdater.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, restartComposer)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            NodeKeys.setCompositeKeyHash(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(ComposeUiNode.SetModifier, materialized, restartComposer)
        // The spacer is emitted before the content, so it comes first in the column's top-down
        // order.
        Spacers.spacer(Spacing.spacerModifier(), restartComposer)
        ColumnContent.render(dirty and 0xe, content, restartComposer, true)
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    // This returns null when no restart is needed; otherwise the scope gets a lambda holding the
    // content and the original flags.
    restartComposer.endRestartGroup()
    ?.let { updater ->
        updater.updateScope(BoxContentWithSpacerLambda(content, changed))
    }
}
