/*
 * Builds the font block: a button drawn in the current text colour that opens a colour dialog, and
 * a slider for text size. Both read the font state loaded for SettingsCategory.FONT and write back
 * through saveFontMetaData, passing a copy of the current value with one field replaced. The
 * dialog flag lives here and is handed to TextColorButtonContent, which shows the dialog while the
 * flag is true and clears it.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.menu.SettingsCategory
import com.syvaro.alwayson.R

@Composable
fun FontSizeSection(selectionProvider: FontSettings) {
    val context = LocalContext.current
    // Each save copies fontState.value, so the field not being edited keeps its current value.
    val fontState = selectionProvider.loadFontState(SettingsCategory.FONT)
    // The dialog state is restored through rememberSaveable, so its visibility can survive state
    // saving.
    val dialogState = rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As the only weighted child, this column takes all of the row's remaining width, so 0.8
        // has no effect on its own.
        Column(Modifier.weight(0.8f)) {
            Column(Modifier.padding(top = 8.dp, start = 16.dp, end = 8.dp)) {
                HorizontalDivider(Modifier.padding(vertical = 8.dp))
                // The button background is the current text colour, so it previews the choice; a
                // click only sets the flag.
                TextButton(
                    onClick = { dialogState.value = true },
                    modifier = Modifier.background(Color(fontState.value.textColor), RoundedCornerShape(4)),
                ) {
                    TextColorButtonContent(dialogState, context, fontState, selectionProvider)
                }
                HorizontalDivider(Modifier.padding(vertical = 8.dp))
                Text(context.getString(R.string.settings_font_size), style = MaterialTheme.typography.bodyLarge)
                Text(context.getString(R.string.settings_font_size_desc), style = MaterialTheme.typography.bodyMedium)
                // Every drag step saves at once and unrounded, so a move to 36.5 stores 36.5.
                Slider(
                    value = fontState.value.textSize,
                    onValueChange = { selectionProvider.saveFontMetaData(SettingsCategory.FONT, fontState.value.copy(textSize = it)) },
                    valueRange = 10.0f..140.0f,
                )
            }
        }
    }
}
