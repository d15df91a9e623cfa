/*
 * Defines the list of selectable fonts and the composable that draws one of them as a tile with an
 * "Aa" sample in that font. fonts is built once with the default entry first, and each fontItem
 * reports a tap by passing its FontModel to the caller's callback through a remembered
 * FontSelectionAction. Locked premium fonts get a badge over the tile.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.settings.FontSelection
import app.settings.PremiumBadge
import app.settings.PremiumBadgeOffsetX
import app.settings.PremiumBadgeOffsetY
import app.settings.SelectableTile

/**
 * As a top-level val, the list is built once, when the file's class is first loaded, and every
 * caller shares it.
 */
val fonts = fontModelList()

private fun fontModelList(): List<FontModel> {
    // The ids are not in list order; getFont and isUnlocked receive the id, not the position, so
    // reordering this list does not change which font an entry maps to.
    val miniatures = listOf(
        FontModel("Bold", 1, false),
        FontModel("Italic", 2, false),
        FontModel("Dotted", 6, true),
        FontModel("Monospace", 5, false),
        FontModel("Raleway Dots", 7, true),
        FontModel("Ginga", 8, true),
        FontModel("Grinched", 9, true),
        FontModel("Serif", 3, false),
        FontModel("Sans Serif", 4, false),
        FontModel("Parry Hotter", 10, true),
        FontModel("Snack Patrol", 11, true),
        FontModel("Trascho", 12, true),
        FontModel("Homoarak", 13, true),
        FontModel("Waltograph", 14, true),
        FontModel("Halo 3", 15, true),
        FontModel("Ubuntu", 16, true),
        FontModel("Press start 2P Regular", 17, true),
        FontModel("Roboto", 18, true),
        FontModel("Roboto thin", 19, true),
        FontModel("Roboto light", 20, true),
        FontModel("Ritaglio", 21, true),
        FontModel("Philippine", 22, true),
        FontModel("Some Time Later", 23, true),
        FontModel("LCD", 24, true),
        FontModel("Black Chancery", 25, true),
        FontModel("Ninja Font", 26, true),
        FontModel("Still Time", 27, true),
        FontModel("Bristol", 28, true),
        FontModel("Economica", 29, true),
        FontModel("Porkys", 30, true),
        FontModel("Quick Hand", 31, true),
        FontModel("Tr2n", 32, true),
        FontModel("Sam sans", 33, false),
        FontModel("Sam 2017", 34, false),
        FontModel("Sam 2016", 35, false),
    )

    // Id 0 is kept out of the sort so it stays at index 0; sortedBy compares names as
    // case-sensitive strings, so "Sam 2016" and "Sam 2017" come before "Sam sans" because digits
    // sort before letters.
    val default = FontModel("Default", 0, false)
    // The default font stays first, the rest is sorted by name
    return listOf(default) + miniatures.sortedBy { it.name }
}

@Composable
fun fontItem(
    font: FontModel,
    selected: Boolean,
    enabled: Boolean,
    onSelect: (FontSelection) -> Unit,
    microPremium: PremiumFeatures,
    active: Boolean = true
) {

    val context = LocalContext.current
    Box {
        // Remembering keeps the same action object across recompositions and makes a new one only
        // when font or onSelect changes, so clickable is not handed a fresh lambda on each pass.
        val onClick = remember(font, onSelect) { FontSelectionAction(font, onSelect) }
        Box(
            modifier = Modifier
                .clickable(onClick = onClick)
        ) {
            SelectableTile(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                label = font.name,
                selected = selected,
                height = 80.dp,
                illustration = { modifier ->
                    Box(modifier, contentAlignment = Alignment.CenterStart, propagateMinConstraints = false) {
                        // The sample takes its colour from LocalContentColor, so it follows the
                        // content colour set around the tile, and it takes its font family from
                        // getFont for this entry's id.
                        BasicText("Aa", modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), style = TextStyle(color = LocalContentColor.current, fontSize = 20.sp, fontFamily = getFont(context, font.id)))
                    }
                }
            )
        }
        // Premium items that are not unlocked get a badge in the top-end corner
        if (font.premium && !enabled && !microPremium.isUnlocked(SettingsCategory.FONT, font.id)) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(PremiumBadgeOffsetX, PremiumBadgeOffsetY)
            ) {
                PremiumBadge()
            }
        }
    }
}
