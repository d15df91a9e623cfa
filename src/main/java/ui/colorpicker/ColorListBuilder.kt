/*
 * Adds one item to a lazy list that holds a color preview and the sliders that edit selectedColor.
 * The preview is an Android FrameLayout from TransparentFrameFactory. Its single child view is
 * filled with the selected color, so translucent colors show the frame's background drawable
 * through them. A bold hex label is drawn centered over the preview. ColorSliders gets the same
 * selectedColor state, so slider edits recolor the preview and relabel the hex in one pass.
 */
package ui.colorpicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.ColorUtils

@Suppress("LongParameterList")
internal class ColorListBuilder(
    val selectedColor: MutableState<Color>,
    val showHex: Boolean,
    val flags: Int
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(
            null,
            null,
            composableLambdaInstance(-565577703, true) { item: LazyItemScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) == 0x10 && composer.skipping) {
                    // When the changed bits match and the composer is skipping, nothing is
                    // re-emitted for this item.
                    composer.skipToGroupEnd()
                } else {
                    // Preview
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(70.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The update lambda reads selectedColor.value, so it runs again on every
                        // color change. getChildAt(0) relies on the factory adding exactly one
                        // child.
                        AndroidView(
                            factory = TransparentFrameFactory,
                            modifier = Modifier.fillMaxSize(),
                            update = { it.getChildAt(0).setBackgroundColor(selectedColor.value.toArgb()) }
                        )

                        // Hex Color
                        Text(
                            text = "#${remember(selectedColor.value) {
                                Integer.toHexString(selectedColor.value.toArgb())
                                    .uppercase()
                                    .padStart(8, '0')
                                    .run { if (!showHex) substring(2) else this }
                            }}",
                            color = if (ColorUtils.calculateLuminance(
                                    ColorUtils.compositeColors(selectedColor.value.toArgb(), android.graphics.Color.WHITE)
                                ) > 0.5
                            ) {
                                // The label is black when the color, composited over white, has
                                // luminance above 0.5, and white otherwise. Fully transparent
                                // colors therefore get black text. The hex text is padded to 8
                                // digits, so 0x0A112233 shows as #0A112233. When showHex is false,
                                // substring(2) drops the alpha pair, so opaque red shows as
                                // #FF0000.
                                Color.Black
                            } else {
                                Color.White
                            },
                            fontSize = 18.sp,
                            textDecoration = TextDecoration.None,
                            style = TextStyle(
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // The sliders write into the same selectedColor that the preview and label
                    // read above.
                    ColorSliders(
                        selectedColor = selectedColor,
                        showHex = showHex,
                        composer = composer,
                        changedFlags = flags and 0x7e
                    )
                }
            }
        )
    }
}
