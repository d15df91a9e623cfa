/*
 * Wraps a ColorSwatch call as a composable body. The modifier, color, selected flag and click
 * callback are fixed at construction. Each call ignores the changed value it receives and passes
 * the stored flags with the lowest bit set.
 */
package ui.colorpicker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("LongParameterList")
internal class ColorSwatchContent(
    val modifier: Modifier,
    val color: Color,
    val selected: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedDummy: Int) {
        ColorSwatch(
            modifier,
            color,
            selected,
            onClick,
            composer,
            changedFlags or 1
        )
    }
}
