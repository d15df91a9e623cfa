package app.ui.widgets

import android.content.Context
import androidx.compose.ui.text.font.FontFamily
import a2.Typefaces

/** The font of a font id, as the display draws it. */
fun getFont(context: Context, id: Int): FontFamily = FontFamily(Typefaces.typefaceFor(context, id))
