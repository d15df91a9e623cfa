/*
 * Wraps a ColorPalette call as a composable body that can be invoked. The modifier, colors, the
 * shared selectedColor state, subColors and index are all captured at construction. Each call
 * forwards them with changedFlags plus the lowest bit and ignores the changed value passed in.
 */
package ui.colorpicker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("LongParameterList")
internal class ColorSelectorContent(
    val modifier: Modifier,
    val colors: List<Color>,
    val selectedColor: MutableState<Color>,
    val subColors: List<List<Color>>,
    val index: Int,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedDummy: Int) {
        ColorPalette(
            modifier,
            colors,
            selectedColor,
            subColors,
            index,
            composer,
            changedFlags or 1
        )
    }
}
