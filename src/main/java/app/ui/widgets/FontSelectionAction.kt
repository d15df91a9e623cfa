/*
 * A no-argument function object that hands its stored font to onSelect when invoked.
 */
package app.ui.widgets

import app.settings.FontSelection

class FontSelectionAction(private val font: FontModel, private val onSelect: (FontSelection) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(font)
    }
}
