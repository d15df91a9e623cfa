/*
 * Builds the settings list as a lazy column of elevated cards, one per settingsCards entry. Only
 * one card can be open, since a single state value names it, and only that card composes its body.
 * The premium status flows down from isEnabled. It decides the crown on titles and, through
 * CategoryCardContent and the item row's click handler, whether a premium item is usable or offers
 * the upgrade. PremiumFeatures adds single-item unlocks for users without premium.
 */
package app.menu

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PremiumFeatures
import app.settings.CustomizableSettings
import app.settings.SelectionProvider
import app.settings.SettingsState
import app.ui.FontSettings
import app.ui.SelectionProvider as NotificationSettings
import app.ui.WeatherSettingsState
import com.syvaro.alwayson.R
import sections.selectableItems

/** A card's switch row: its value and what a change does. */
class ActionState(val value: Boolean, val onValueChange: (Boolean) -> Unit)

/** The settings cards in screen order, each with its title. */
private val settingsCards = listOf(
    SettingsCategory.WATCHFACE to R.string.category_watchface,
    SettingsCategory.FONT to R.string.category_font,
    SettingsCategory.BACKGROUND to R.string.category_background,
    SettingsCategory.WEATHER to R.string.category_weather,
    SettingsCategory.DATE to R.string.category_date,
    SettingsCategory.BATTERY to R.string.category_battery,
    SettingsCategory.MEMO to R.string.category_memo,
    SettingsCategory.MUSIC to R.string.category_music,
    SettingsCategory.NOTIFICATIONS to R.string.category_notifications,
    SettingsCategory.AMBIENT_DISPLAY_SECTION to R.string.category_ambient_display,
    SettingsCategory.RULES_SECTION to R.string.category_rules,
    SettingsCategory.GESTURES to R.string.category_gestures,
    SettingsCategory.ADVANCED to R.string.category_advanced,
    SettingsCategory.OTHER to R.string.category_other,
    SettingsCategory.GENERAL_SETTINGS to R.string.category_general_settings,
    SettingsCategory.ARRANGE to R.string.category_arrange,
)

/**
 * The settings: one card per category; tapping a card's title opens it (and closes the open one).
 * [isEnabled] is the user's premium status, which unlocks premium categories and items; [category]
 * starts open when [isExpanded]. A category with an on/off setting of its own gets a switch row.
 */
@Composable
fun SettingsScreen(
    modifier: Modifier,
    activity: Activity,
    isEnabled: Boolean,
    isExpanded: Boolean,
    category: SettingsCategory,
    settings: SettingsState,
    selectionProvider: SelectionProvider,
    preferences: PreferenceStore,
    customizableSettings: CustomizableSettings,
    notificationSettings: NotificationSettings,
    fontSettings: FontSettings,
    weatherSettings: WeatherSettingsState,
    premiumFeatures: PremiumFeatures,
) {
    // rememberSaveable keeps the open card through recomposition and activity recreation. The
    // initial value is read only on first composition, so later changes to category or isExpanded
    // reopen nothing. NONE matches no card, which starts the list fully closed.
    val open = rememberSaveable { mutableStateOf(if (isExpanded) category else SettingsCategory.NONE) }
    LazyColumn(modifier) {
        // The items carry no key, so each card's identity is its position in the fixed
        // settingsCards list.
        items(settingsCards) { (card, title) ->
            ElevatedCard(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                // Tapping the open card's title sets NONE and closes it. Tapping another title
                // replaces the value, which closes the previous card in the same step. Example:
                // with WEATHER open, tapping DATE makes open DATE.
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { open.value = if (open.value == card) SettingsCategory.NONE else card }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(title), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    // The crown shows only for a premium category while the user lacks premium. It
                    // marks the title but does not stop the card from opening.
                    if (card.isPremium && !isEnabled) ToolTipIcon(Modifier)
                }
                if (open.value == card) {
                    // Only categories with an entry in customizableSettings get a switch action.
                    // Its value is read from the settings state, and a change writes back through
                    // setEnabledBoxed. All other categories pass a null action.
                    val action = if (customizableSettings.entries.containsKey(card)) {
                        ActionState(settings.getState(card).value) { settings.setEnabledBoxed(card, it) }
                    } else {
                        null
                    }
                    // Closed cards never reach this call, so they compose only their title row.
                    CategoryCard(
                        Modifier.fillMaxWidth(), activity, isEnabled, card.isPremium, card, action, selectionProvider,
                        preferences, customizableSettings, fontSettings, weatherSettings, notificationSettings, premiumFeatures,
                    )
                }
            }
        }
    }
}

/** The open card's body (CategoryCardContent); [showBadge] marks a premium category. */
@Composable
fun CategoryCard(
    modifier: Modifier,
    activity: Activity,
    enabled: Boolean,
    showBadge: Boolean,
    category: SettingsCategory,
    action: ActionState?,
    selectionProvider: SelectionProvider,
    preferences: PreferenceStore,
    customizableSettings: CustomizableSettings,
    fontSettings: FontSettings,
    weatherSettings: WeatherSettingsState,
    notificationSettings: NotificationSettings,
    microPremium: PremiumFeatures,
) {
    // CategoryCardContent returns the column's content lambda. Here enabled is the screen's
    // premium status and microPremium the same PremiumFeatures.
    Column(
        modifier,
        content = CategoryCardContent(
            action, showBadge, enabled, activity, category, preferences, selectionProvider, customizableSettings,
            weatherSettings, microPremium, notificationSettings, fontSettings,
        ),
    )
}

/**
 * The category's items in a row; a tap goes through CategoryItemClickHandler, which offers the
 * upgrade for a locked premium item and else selects it. [initialValue] is the selected item's id.
 */
@Composable
fun CategoryItemRow(
    category: SettingsCategory,
    initialValue: Int,
    enabled: Boolean,
    activity: Activity,
    selectionProvider: SelectionProvider,
    microPremium: PremiumFeatures,
) {
    // Both are rebuilt on each composition from the current enabled and microPremium values. A
    // change of premium status therefore applies to the next taps and item badges.
    val onSelected = CategoryItemClickHandler(enabled, activity, category, selectionProvider, microPremium)
    val itemContent = CategoryItemContent(category, enabled, microPremium)
    LazyRow(contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // An item is drawn as selected when its id equals initialValue; an id matching no item
        // leaves none selected. Every tap in the row goes to the same handler.
        items(selectableItems(category)) { item -> itemContent(item, item.id == initialValue, enabled, onSelected) }
    }
}

/** The premium mark of a locked category or switch. */
@Composable
fun ToolTipIcon(modifier: Modifier) {
    // Color.Unspecified skips tinting, so the crown keeps its drawable's own colours.
    // premium_badge gives it a content description for accessibility services.
    Icon(painterResource(R.drawable.crown), stringResource(R.string.premium_badge), modifier.size(20.dp), tint = Color.Unspecified)
}
