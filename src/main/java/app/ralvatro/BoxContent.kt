/*
 * Emits a column layout node that fills the width with 16dp padding and renders the given content
 * inside it, all within a restartable group. The content's change flags decide whether the body
 * runs or is skipped. When it runs, the node is created on first insertion and reused afterwards,
 * and its properties are set before the children render.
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
import app.ui.ScreenContentLambda
import shared.NodeKeys
import updaters.NodeUpdater

public fun renderBoxContent(content: ComposableLambda, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1781516159)
    var dirty = changed
    // The content instance is compared only when the caller's flags say nothing about it: a
    // changed instance adds 4, an equal one adds 2.
    if ((changed and 0xe) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(content)) 4 else 2
    }
    // Example: changed is 0 and content is the same instance, so dirty is 2 and dirty and 0xb
    // equals 2; the body is skipped if the composer is skipping.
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
        ColumnContent.render(dirty and 0xe, content, restartComposer, true)
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    // A non-null scope is given a lambda that reruns this function alone.
    restartComposer.endRestartGroup()
    ?.let { updater ->
        updater.updateScope(ScreenContentLambda(changed, 1, content))
    }
}
