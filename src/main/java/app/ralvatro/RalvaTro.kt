package app.ralvatro

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.ralvatro.config.MovingConfig

/**
 * Shows content in a box that is moved by an animated offset taken from movingConfig.
 */
@Composable
fun RalvaTro(
    movingConfig: MovingConfig,
    content: @Composable BoxScope.() -> Unit
) {
    // A zero range and a zero offset need no animation, so a plain box is emitted and the
    // function returns early.
    if (movingConfig.range() == 0 && movingConfig.offset() == 0) {
        // Nothing to move: a plain box aligned to the top start
        Box(contentAlignment = Alignment.TopStart) {
            Log.d("RalvaTro", "moving range is 0, not moving")
            content()
        }
        return
    }
    // The start offset is random once per composition slot and kept across recompositions.
    // A later change to movingConfig does not re-pick it.
    val moving = remember {
        mutableFloatStateOf(randomOffset(movingConfig.range(), movingConfig.direction().isVertical()))
    }
    // The animatable starts at the remembered offset, so the first frame matches the
    // state value.
    val value = remember { Animatable(moving.floatValue) }
    // Keyed on Unit, so the effect starts once and is not restarted when movingConfig
    // changes.
    LaunchedEffect(Unit) {
        // Moves on to a new random offset each minute for as long as the display shows.
        while (true) {
            delay(MOVE_INTERVAL_MILLIS)
            moving.floatValue = randomOffset(movingConfig.range(), movingConfig.direction().isVertical())
            value.animateTo(moving.floatValue, tween(MOVE_MILLIS, easing = LinearEasing))
        }
    }
    val startSpace: Modifier
    if (movingConfig.direction().isVertical()) {
        // Diagonal movement applies the same value to both axes, so the box moves along a
        // 45-degree line.
        if (movingConfig.isDiagonal()) {
            startSpace = Modifier.fillMaxSize(1.0f).graphicsLayer {
                    translationX = value.value + movingConfig.offset()
                    translationY = value.value + movingConfig.offset() }
        } else {
            startSpace = Modifier.fillMaxSize(1.0f).graphicsLayer {
                    translationY = value.value + movingConfig.offset() }
        }
    } else {
        // Horizontal movement sits a quarter of the screen height down
        val quarterHeight = with(LocalDensity.current) { (LocalConfiguration.current.screenHeightDp / 4).dp.toPx() }
        startSpace = Modifier.fillMaxSize(1.0f).graphicsLayer {
                translationX = value.value
                translationY = quarterHeight }
    }
    Box(modifier = startSpace, contentAlignment = Alignment.TopCenter) {
        content()
    }
}

/** How often the content moves, and how long one move to the next random offset takes. */
private const val MOVE_INTERVAL_MILLIS = 60_000L
private const val MOVE_MILLIS = 2_000

/**
 * @param fromZero: from 0
 */
public fun randomOffset(range: Int, fromZero: Boolean): Float {
    // The range is inclusive. With range 10 and fromZero true the result is 0..10; with false it
    // is -5..5. An odd range loses one unit to integer division, so 7 gives -3..3. A negative
    // range with fromZero true is an empty range, and random() throws.
    return if (fromZero) (0..range).random().toFloat() else (-range / 2..range / 2).random().toFloat()
}
