/*
 * Draws the swatch pages of a color dialog as a callable composable body, and switches between a
 * main page and a sub-page through isSubPage. On the main page, each entry of colors becomes a
 * swatch. Clicking one stores its index and color in selectedIndex and selectedColor, and opens
 * the sub-page when subColors is not empty. The sub-page shows a back button that clears
 * isSubPage, then the swatches of the subColors list at selectedIndex. A click on one of those
 * changes only selectedColor. The three MutableState fields are shared with the caller, which sees
 * every write.
 */
package ui.colorpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ColorDialogContent(
    val colors: List<Color>,
    val isSubPage: MutableState<Boolean>,
    val subColors: List<List<Color>>,
    val selectedIndex: MutableState<Int>,
    val selectedColor: MutableState<Color>,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // When the changed bits match this pattern and the composer reports skipping, the whole
        // group is skipped and the content already emitted stays as it is.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (!isSubPage.value) {
                for ((index, color) in colors.withIndex()) {
                    ColorSwatch(
                        modifier = Modifier.testTag("dialog_color_selector_$index"),
                        color = color,
                        selected = index == selectedIndex.value,
                        onClick = {
                            if (selectedIndex.value != index) {
                                // Index and color are set together, so the sub-page later reads
                                // the matching subColors entry. Clicking the swatch already
                                // selected leaves a sub-color picked earlier untouched.
                                selectedIndex.value = index
                                selectedColor.value = color
                            }

                            if (subColors.isNotEmpty()) {
                                // This runs even when the index did not change, so clicking the
                                // current swatch reopens its sub-page. If subColors is empty, the
                                // dialog stays on the main page.
                                isSubPage.value = true
                            }
                        },
                        composer = composer,
                        changedFlags = 0
                    )
                }
            } else {
                // Back icon
                Box(
                    modifier = Modifier
                        .testTag("dialog_sub_color_back_btn")
                        .size(SwatchSize)
                        .clip(CircleShape)
                        .clickable { isSubPage.value = false },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Go back to main color page",
                        modifier = Modifier.size(IconSize),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                    )
                }
                // selectedIndex comes from the main page, so subColors needs an entry at every
                // index of colors that can be clicked.
                for ((index, color) in subColors[selectedIndex.value].withIndex()) {
                    // Selection here is by color equality, not by index. Duplicate colors in one
                    // sub-list all show as selected, and none is marked when selectedColor is not
                    // in the list.
                    ColorSwatch(
                        modifier = Modifier.testTag("dialog_sub_color_selector_$index"),
                        color = color,
                        selected = selectedColor.value == color,
                        onClick = {
                            selectedColor.value = color
                        },
                        composer = composer,
                        changedFlags = 0
                    )
                }
            }
        }
    }
}
