/*
 * Wraps a ColorTextField call as a composable body that can be invoked. It forwards the shared
 * selectedColor, showHex and the stored flags with the lowest bit set, and ignores the changed
 * value it receives.
 */
package ui.colorpicker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ColorPickerContent(
    val selectedColor: MutableState<Color>,
    val showHex: Boolean,
    val flags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedDummy: Int) {
        ColorTextField(
            selectedColor,
            showHex,
            composer,
            flags or 1
        )
    }
}
