/*
 * Renders one selectable date-format entry as a tile whose illustration is chosen by the entry's
 * id, and reports a tap by passing the date model to the caller's callback as its selection.
 * dateItem stacks the clickable tile and, for locked premium entries, a badge in one Box, and
 * dateIllustration supplies the tile's picture.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.ralvatro.DateModel
import app.settings.FontSelection
import app.settings.PremiumBadge
import app.settings.SelectableTile
import com.syvaro.alwayson.R

@Composable
fun dateItem(
    dateModel: DateModel,
    selected: Boolean,
    enabled: Boolean,
    onClick: (FontSelection) -> Unit,
    microPremium: PremiumFeatures,
    active: Boolean = true
) {
    val context = LocalContext.current
    // The outer Box stacks its children in the order they are added, so the badge, added after the
    // tile, is drawn on top of it.
    Box {
        Box(
            modifier = Modifier
                .clickable {
                    // The date model itself is the selected entry.
                    onClick(dateModel)
                }
        ) {
            SelectableTile(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 4.dp,
                        vertical = 4.dp
                    ),
                label = context.getString(dateModel.nameRes),
                selected = selected,
                illustration = {
                    dateIllustration(dateModel)
                }
            )
        }
        // Premium items that are not unlocked get a badge in the top-end corner
        if (dateModel.premium && !enabled && !microPremium.isUnlocked(SettingsCategory.DATE, dateModel.id)) {
            // All three conditions must hold, and isUnlocked is only called once the first two do;
            // for example, an enabled premium entry shows no badge even when it is not unlocked.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(0.dp, 0.dp)
            ) {
                PremiumBadge()
            }
        }
    }
}

@Composable
fun dateIllustration(dateModel: DateModel) {
    // Only ids 1, 2 and 3 produce an illustration; any other id matches no branch and leaves the
    // illustration slot empty.
    when (dateModel.id) {
        1 -> {
            Text(
                "January 1st",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }

        2 -> {
            val model = painterResource(R.drawable.ic_calendar)
            // The drawable is cropped into a 42dp square and tinted with SrcIn, which keeps the
            // drawable's shape from its alpha but replaces its colours with light gray.
            Image(
                painter = model,
                contentDescription = "full calendar",
                modifier = Modifier
                    .size(42.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color.LightGray, BlendMode.SrcIn),
            )
        }

        3 -> {
            val model = painterResource(R.drawable.ic_calendar_showcase)
            Image(
                painter = model,
                contentDescription = "full calendar",
                modifier = Modifier
                    .size(42.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color.LightGray, BlendMode.SrcIn),
            )
        }
    }
}
