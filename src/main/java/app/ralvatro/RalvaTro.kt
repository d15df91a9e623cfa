package app.ralvatro

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import app.ralvatro.config.MovingConfig
import app.menu.DispatchLambda
import app.ui.RalvaTroLambda
import effects.Effects
import shared.NodeKeys
import updaters.NodeUpdater

/**
 * Shows content in a box that is moved by an animated offset taken from movingConfig. The 0xe bits
 * track movingConfig and the 0x70 bits track content.
 */
public fun RalvaTro(
    movingConfig: MovingConfig,
    content: ComposableLambda,
    composer: Composer,
    changed: Int) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-2057161296)
    if ((changed and 0xe) == 0) {
        dirty = dirty or if (restartComposer.changed(movingConfig)) 4 else 2
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(content)) 32 else 16
    }
    // With 0x5b, 18 means both parameters are known unchanged (2 | 16). The box is skipped only
    // then, and only when the composer allows it.
    if (((dirty and 0x5b) != 18 || (!restartComposer.skipping))) {
        restartComposer.startReplaceGroup(-1314779605)
        // A zero range and a zero offset need no animation, so a plain box is emitted and the
        // function returns early.
        if (movingConfig.range() == 0 && movingConfig.offset() == 0) {
            // Nothing to move: a plain box aligned to the top start
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = restartComposer.compoundKeyHash
            val localMap = restartComposer.currentCompositionLocalMap
            val materialized = restartComposer.materializeModifier(Modifier)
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
            Log.d("RalvaTro", "moving range is 0, not moving")
            content.invoke(BoxScopeInstance, restartComposer, dirty and 0x70 or 6)
            restartComposer.endNode()
            restartComposer.endReplaceGroup()
            // The restart group has to be closed here because the early return skips the shared
            // close at the end.
            restartComposer.endRestartGroup()
            ?.let { updater ->
                updater.updateScope(RalvaTroLambda(changed, movingConfig, content, 1))
            }
            return
        } else {
            restartComposer.endReplaceGroup()
            restartComposer.startReplaceGroup(-1314772450)
            // The start offset is random once per composition slot and kept across recompositions.
            // A later change to movingConfig does not re-pick it.
            var rememberMoving = restartComposer.rememberedValue()
            if (rememberMoving == Composer.Empty) {
                rememberMoving = mutableFloatStateOf(randomOffset(movingConfig.range(),
                        movingConfig.direction().isVertical()))
                restartComposer.updateRememberedValue(rememberMoving)
            }
            val moving = rememberMoving as MutableFloatState
            restartComposer.endReplaceGroup()
            restartComposer.startReplaceGroup(-1314764679)
            var rememberValue = restartComposer.rememberedValue()
            if (rememberValue == Composer.Empty) {
                // The animatable starts at the remembered offset, so the first frame matches the
                // state value.
                rememberValue = Animatable(moving.floatValue)
                restartComposer.updateRememberedValue(rememberValue)
            }
            val value = rememberValue as Animatable<Float, AnimationVector1D>
            restartComposer.endReplaceGroup()
            // Keyed on Unit, so the effect starts once and is not restarted when movingConfig
            // changes.
            Effects.launchedEffect(RalvaTroEffect(movingConfig, value, moving, null), Unit, restartComposer)
            restartComposer.startReplaceGroup(-1314742597)
            val startSpace: Modifier
            if (movingConfig.direction().isVertical()) {
                // Diagonal movement applies the same value to both axes, so the box moves along a
                // 45-degree line.
                if (movingConfig.isDiagonal()) {
                    startSpace = Modifier.fillMaxSize(1.0f).graphicsLayer(
                            translationX = value.value + movingConfig.offset(),
                            translationY = value.value + movingConfig.offset())
                } else {
                    startSpace = Modifier.fillMaxSize(1.0f).graphicsLayer(
                            translationY = value.value + movingConfig.offset())
                }
            } else {
                // Horizontal movement sits a quarter of the screen height down
                startSpace = Modifier.fillMaxSize(1.0f).graphicsLayer(
                        translationX = value.value,
                        translationY = restartComposer.consume(LocalConfiguration).screenHeightDp.toFloat() / 4)
            }
            restartComposer.endReplaceGroup()
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            val compositeKeyHash = restartComposer.compoundKeyHash
            val localMap = restartComposer.currentCompositionLocalMap
            val materialized = restartComposer.materializeModifier(startSpace)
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
            // The 6 marks the BoxScope receiver as static and unchanged, and only content's own
            // bits are passed through.
            content.invoke(BoxScopeInstance, restartComposer, dirty and 0x70 or 6)
            restartComposer.endNode()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()
    ?.let { updater ->
        updater.updateScope(DispatchLambda(changed, movingConfig, content, 2))
    }
}

/**
 * @param fromZero: from 0
 */
public fun randomOffset(range: Int, fromZero: Boolean): Float {
    // The range is inclusive. With range 10 and fromZero true the result is 0..10; with false it
    // is -5..5. An odd range loses one unit to integer division, so 7 gives -3..3. A negative
    // range with fromZero true is an empty range, and random() throws.
    return if (fromZero) (0..range).random().toFloat() else (-range / 2..range / 2).random().toFloat()
}
