package app.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syvaro.alwayson.R

/** The font tiles' name for a settings entry. */
typealias FontSelection = SettingsEntry

/** Where a tile's premium badge sits, from the tile's top end corner. */
val PremiumBadgeOffsetX = 4.dp
/**
 * Negative, so the badge sits above the tile's top edge.
 */
val PremiumBadgeOffsetY = (-4).dp

/** The crown on a premium item that is still locked. */
@Composable
fun PremiumBadge() {
    Icon(painterResource(R.drawable.crown), stringResource(R.string.premium_badge), Modifier.size(18.dp), tint = Color.Unspecified)
}

/** An item tile of a card's item row, framed when it is the selected one. */
@Composable
fun SettingsItem(
    modifier: Modifier,
    title: String? = null,
    selected: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    // The card has a fixed width of 96 dp. The modifier goes to the inner box, not to the card.
    OutlinedCard(
        Modifier.width(96.dp).semantics { this.selected = selected },
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Gray),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The content box is at least 72 dp tall; taller content makes the tile taller.
            Box(Modifier.fillMaxWidth().heightIn(min = 72.dp).then(modifier), contentAlignment = Alignment.Center, content = content)
            if (title != null) {
                // Kept to one ellipsized line, so a long name does not change the tile's height.
                Text(title, Modifier.padding(4.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/** A tile with an illustration above its label. */
@Composable
fun SelectableTile(
    modifier: Modifier,
    label: String,
    selected: Boolean,
    height: Dp = 72.dp,
    illustration: @Composable (Modifier) -> Unit,
) {
    // A label is always passed here, so the title row always shows.
    SettingsItem(modifier, label, selected) {
        // height defaults to 72 dp, the same as the content box's minimum height.
        illustration(Modifier.fillMaxWidth().height(height).align(Alignment.Center))
    }
}
