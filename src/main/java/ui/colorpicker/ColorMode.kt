/*
 * Two picker modes, Palette and ARGB, with no extra data.
 */
package ui.colorpicker

internal enum class ColorMode {
    Palette,
    ARGB;
}
