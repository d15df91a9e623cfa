/*
 * Builds the item rows of the customization cards. sectionItems picks the list for a category.
 * SectionItem dispatches each item by its runtime type to the matching tile composable. ClockItem
 * draws clock and watch-face tiles with a premium badge on top. BackgroundOpacity holds a slider
 * over a 0 to 100 selection, previewed by an Android view that is rebound whenever the derived
 * colour changes.
 */
package app.ui.widgets

import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.ralvatro.BatteryModel
import app.ralvatro.CardModel
import app.ralvatro.DateModel
import app.ralvatro.DigitalClockModel
import app.ralvatro.MovablePreview
import app.ralvatro.WatchFace
import app.ralvatro.backgrounds
import app.ralvatro.batteryModels
import app.ralvatro.dateModels
import app.ralvatro.digitalClockTypes
import app.ralvatro.watchFaces
import app.render.RenderStyle
import app.settings.PremiumBadge
import app.settings.SelectableItem
import app.settings.SelectableTile
import app.settings.SelectionProvider
import app.ui.BackgroundBinder
import com.syvaro.alwayson.R
import ui.colorpicker.TransparentFrameFactory

/** The items of a card's item row: clock styles and faces, fonts, date, battery and backgrounds. */
fun sectionItems(category: SettingsCategory): List<SelectableItem> = when (category) {
    // digitalClockTypes holds pairs and only their first parts are items. Digital clocks come
    // first and watch faces after them; any category not listed below gives an empty row.
    SettingsCategory.WATCHFACE -> digitalClockTypes.map { it.first } + watchFaces
    SettingsCategory.FONT -> fonts
    SettingsCategory.DATE -> dateModels
    SettingsCategory.BATTERY -> batteryModels
    SettingsCategory.BACKGROUND -> backgrounds
    else -> emptyList()
}

/**
 * The tile of one item. [selected] marks the chosen one; [premium] is the user's premium status,
 * which hides the badge of premium items.
 */
@Composable
fun SectionItem(
    category: SettingsCategory,
    item: SelectableItem,
    selected: Boolean,
    premium: Boolean,
    onSelected: (SelectableItem) -> Unit,
    microPremium: PremiumFeatures,
) {
    val context = LocalContext.current
    // Used as a statement, so an item whose type matches no branch draws nothing. For dates, each
    // tap builds an UpcomingEventsClickHandler and invokes it, handing it onSelected instead of
    // calling onSelected directly.
    when (item) {
        is FontModel -> fontItem(item, selected, premium, onSelected, microPremium)
        is DateModel -> dateItem(item, selected, premium, { UpcomingEventsClickHandler(item, context, onSelected)() }, microPremium)
        is BatteryModel -> BatteryCardContent(item, selected, premium, onSelected)
        is CardModel -> PremiumCardContent(item, selected, premium, onSelected, microPremium)
        is DigitalClockModel -> ClockItem(category, context.getString(item.nameRes), item, selected, premium, onSelected, microPremium) {
            // MovablePreviewContent returns a composable function, which is invoked here to draw
            // the preview.
            MovablePreviewContent(context, item)()
        }
        is WatchFace -> ClockItem(category, context.getString(item.nameRes), item, selected, premium, onSelected, microPremium) {
            MovablePreview(context, RenderStyle(item.id, 22f))
        }
    }
}

/**
 * Draws the tile and, stacked above it in the same Box, the badge. The badge shows only when the
 * item is premium, the user is not, and microPremium has not unlocked that item for this category.
 * For example, a premium face unlocked through microPremium shows no badge even for a non-premium
 * user.
 */
@Composable
private fun ClockItem(
    category: SettingsCategory,
    label: String,
    item: SelectableItem,
    selected: Boolean,
    premium: Boolean,
    onSelected: (SelectableItem) -> Unit,
    microPremium: PremiumFeatures,
    preview: @Composable () -> Unit,
) {
    androidx.compose.foundation.layout.Box {
        // The click sits on the box around the tile, so a tap anywhere on the tile selects the
        // item.
        androidx.compose.foundation.layout.Box(Modifier.clickableItem { onSelected(item) }) {
            SelectableTile(Modifier, label, selected, illustration = { preview() })
        }
        if (item.isPremium && !premium && !microPremium.isUnlocked(category, item.id)) {
            androidx.compose.foundation.layout.Box(Modifier.align(androidx.compose.ui.Alignment.TopEnd)) { PremiumBadge() }
        }
    }
}

/**
 * A shorthand for clickable with a plain onClick.
 */
private fun Modifier.clickableItem(onClick: () -> Unit) = clickable(onClick = onClick)

/**
 * The background's opacity, 0 to 100, saved as the BACKGROUND_OPACITY selection, over a preview
 * of black at that opacity on the transparency pattern.
 */
@Composable
fun BackgroundOpacity(selectionProvider: SelectionProvider) {
    // Read without a default argument, unlike the wake selections.
    val opacity = selectionProvider.selection(SettingsCategory.BACKGROUND_OPACITY)
    val color = remember { mutableStateOf(Color.Black) }
    // The colour is recomputed on every composition from the selection: 40 gives black at alpha
    // 0.4.
    color.value = Color.Black.copy(alpha = opacity.value / 100f)
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.settings_background_opacity), style = MaterialTheme.typography.bodyLarge)
        Slider(
            value = opacity.value.toFloat(),
            onValueChange = { selectionProvider.select(SettingsCategory.BACKGROUND_OPACITY, it.toInt()) },
            valueRange = 0f..100f,
        )
        // The factory builds the frame once. The update block reads color.value, so Compose reruns
        // it whenever the colour state changes, and each run rebinds the frame through
        // BackgroundBinder.
        AndroidView(TransparentFrameFactory, Modifier.fillMaxWidth().height(24.dp), update = { frame: FrameLayout ->
            color.value
            BackgroundBinder(color, 1)(frame)
        })
    }
}
