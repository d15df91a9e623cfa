package ui.colorpicker

import androidx.compose.ui.graphics.Color

/** Packs an ARGB literal of the palette into a colour value. */
internal object Colors {
    /**
     * Color(Long) reads the literal as 0xAARRGGBB; value is its packed form.
     */
    fun convert(argb: Long): ULong = Color(argb).value
}

/** The palette colour of a packed value. */
internal fun Color.Companion.of(value: ULong): Color = Color(value)
