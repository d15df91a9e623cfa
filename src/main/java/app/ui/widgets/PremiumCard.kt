/*
 * Renders a selectable premium background card and, when that background is still locked, overlays
 * a corner badge. The outer Box stacks the clickable SettingsItem, which draws the background
 * preview, under the badge aligned to the top-end corner and shifted by the shared badge offsets.
 * Tapping passes the CardModel back through onClick as the chosen entry.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.ralvatro.CardModel
import app.ralvatro.PremiumBackground
import app.progress.ProgressState
import app.settings.SettingsEntry
import app.settings.SettingsItem
import app.settings.PremiumBadge
import app.settings.PremiumBadgeOffsetX
import app.settings.PremiumBadgeOffsetY

@Composable
internal fun PremiumCardContent(
    background: CardModel,
    selected: Boolean,
    dismissed: Boolean,
    onClick: (SettingsEntry) -> Unit,
    microPremium: PremiumFeatures,
) {
    val context = LocalContext.current
    Box {
        Box(
            modifier = Modifier
                .clickable(onClick = { onClick(background) })
        ) {
            SettingsItem(modifier = Modifier.fillMaxSize(), selected = selected) {
                // The preview state is built from the background's id and 100f, and the 1.5dp
                // padding keeps it just inside the item's bounds.
                PremiumBackground(
                    context = context,
                    state = ProgressState(background.id, 100f),
                    modifier = Modifier.fillMaxSize().padding(1.5f.dp)
                )
            }
        }

        // Corner badge on premium backgrounds that are still locked
        if (background.premium && !dismissed && !microPremium.isUnlocked(
                SettingsCategory.BACKGROUND,
                background.id
            )
        ) {
            // Reached only for a premium, undismissed card that isUnlocked reports locked for
            // BACKGROUND and this id: premium=true, dismissed=false and isUnlocked false show the
            // badge, while isUnlocked true or dismissed=true hide it.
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
