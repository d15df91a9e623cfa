/*
 * Draws a string in one of the display fonts, loaded as a Compose font family and merged into the
 * caller's text style.
 */
package app.ralvatro

import android.content.Context
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import a2.Typefaces

/**
 * Text in the display font [fontId] (see Typefaces.typefaceFor).
 */
@Composable
fun FontText(context: Context, text: String, fontId: Int, style: TextStyle, maxLines: Int = Int.MAX_VALUE) {
    // Keyed on fontId only, so the family is rebuilt only when the font changes.
    val fontFamily = remember(fontId) { FontFamily(Typefaces.typefaceFor(context, fontId)) }
    BasicText(text, style = style.copy(fontFamily = fontFamily), maxLines = maxLines)
}
