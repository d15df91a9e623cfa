/*
 * Bundles the picker's arguments so that calling it with a composer forwards them all to
 * `ColorPalette`, with bit `0x1` added to the stored flags.
 */
package ui.colorpicker

import dialog.DialogButton
import n1.w_2
import u0.j_2

class ColorPickerLambda(
    val selectedIndex: Int,
    val flags: Int,
    val onColorChange: (w_2) -> Unit,
    val colors: List<w_2>,
    val groups: List<List<w_2>>,
    val button: DialogButton,
    val state: PickerState,
    val inDialog: Boolean,
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        ui.colorpicker.ColorPalette(button, colors, groups, selectedIndex, state, inDialog, onColorChange, composer, flags or 0x1)
    }
}
