package com.syvaro.alwayson.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import a2.Typefaces
import app.alwayson.display.PreferenceStore

/**
 * A text of the display, in the chosen font and, when coloured, in the chosen font colour.
 */
class FontView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val prefs = PreferenceStore.getInstance(context)

    fun applyFontStyle() {
        // Reads the font setting on each call, so call it again after the setting changes; unset
        // means font 0.
        typeface = Typefaces.typefaceFor(context, prefs.getNumber(PreferenceStore.NumberSetting.FONT, 0))
    }

    fun setColored(colored: Boolean) {
        // Text that is not coloured is always white.
        setTextColor(if (colored) prefs.fontColor else Color.WHITE)
    }
}
