/*
 * Draws the text colour button's label and, while the shared flag is true, an alert dialog holding
 * a colour palette. The flag is set by the caller's button, and both dismissing the dialog and
 * pressing OK clear it. Picked colours are saved straight away through FontSettings, so OK only
 * closes the dialog and there is no cancel path.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import com.syvaro.alwayson.R
import ui.colorpicker.ColorPickerSection
import ui.colorpicker.MaterialPalette
import ui.dialog.DialogScope

@Composable
fun TextColorButtonContent(
    dialogState: MutableState<Boolean>,
    context: Context,
    fontState: State<FontMetaData>,
    fontSettings: FontSettings,
) {
    if (dialogState.value) {
        AlertDialog(
            onDismissRequest = { dialogState.value = false },
            confirmButton = {
                TextButton(onClick = { dialogState.value = false }) {
                    Text(context.getString(R.string.ok))
                }
            },
            text = {
                with(object : DialogScope {}) {
                    // An empty anonymous DialogScope only supplies the receiver that
                    // TextColorDialogContent needs.
                    TextColorDialogContent(fontState, fontSettings)
                }
            },
        )
    }
    // The label is fixed black whatever colour the button behind it has.
    Text(
        context.getString(R.string.settings_text_color),
        Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
        Color.Black,
    )
}

/**
 * The palette with the current colour selected; a colour that is not in the palette is offered
 * as its first swatch. Each chosen colour is saved at once.
 */
@Composable
private fun DialogScope.TextColorDialogContent(fontState: State<FontMetaData>, fontSettings: FontSettings) {
    val current = Color(fontState.value.textColor)
    val inPalette = current in MaterialPalette.swatchesPrimary
    // A stored colour missing from the palette is prepended, so indexOf returns 0 and it shows as
    // selected; a one-colour group is prepended to subColors too, keeping both lists aligned by
    // index.
    val colors = if (inPalette) MaterialPalette.swatchesPrimary else listOf(current) + MaterialPalette.swatchesPrimary
    val subColors = if (inPalette) MaterialPalette.swatchGroups else listOf(listOf(current)) + MaterialPalette.swatchGroups
    ColorPickerSection(
        colors = colors,
        subColors = subColors,
        selectedColor = colors.indexOf(current),
        onColorChange = { color ->
            fontSettings.saveFontMetaData(SettingsCategory.FONT, fontState.value.copy(textColor = color.toArgb()))
        },
    )
}
