package sections

import androidx.compose.runtime.Composable
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import app.settings.SelectableItem
import app.settings.SelectionProvider
import app.ui.FontSettings
import app.ui.SelectionProvider as NotificationSettings
import app.ui.WeatherSettingsContent
import app.ui.WeatherSettingsState
import app.ui.render
import app.ui.widgets.BackgroundOpacity
import app.ui.widgets.SectionItem
import app.ui.widgets.sectionItems

// The sections of the settings cards (CategoryCardContent). Each composes its category's own
// pieces once they build; until then a section shows nothing below its card's switch row.

/** The selectable items of a card's item row: clock faces, fonts, backgrounds, date and battery styles. */
fun selectableItems(category: SettingsCategory): List<SelectableItem> = sectionItems(category)

/** One item of a card's item row: its tile, and the premium badge while it is locked. */
@Composable
fun CategoryListItemContent(
    category: SettingsCategory,
    item: SelectableItem,
    enabled: Boolean,
    showBadge: Boolean,
    onSelected: (SelectableItem) -> Unit,
    microPremium: PremiumFeatures,
) {
    SectionItem(category, item, enabled, showBadge, onSelected, microPremium)
}

/** Font size and colour (FontSizeSection, TextColorButtonContent). */
@Composable
fun FontSection(fontState: FontSettings) {
    render(fontState)
}

/** Background opacity (BackgroundBinder). */
@Composable
fun BackgroundSection(selectionProvider: SelectionProvider) {
    BackgroundOpacity(selectionProvider)
}

/** Weather units, colour and place (WeatherDropdownContent, SearchBarContent). */
@Composable
fun WeatherSection(settingsState: WeatherSettingsState) {
    WeatherSettingsContent(settingsState)
}

/** The memo's text. */
@Composable
fun MemoSection(selectionProvider: SelectionProvider, itemProvider: PreferenceStore) {
}

/** Music controls. */
@Composable
fun MusicSection(stateHolder: CustomizableSettings) {
}

/** Notification display modes, icons and blacklist (NotificationSettingsScreen). */
@Composable
fun NotificationsSection(preferences: NotificationSettings) {
}

/** Wake options, pick-up sensitivity and timeout (WakeOptionsContent, RaiseToWakeContent). */
@Composable
fun AmbientDisplaySection(stateHolder: CustomizableSettings, selectionProvider: SelectionProvider) {
}

/** Charging rule, minimum battery level and time rules (ChargingModeRowContent, TimeRulesContent). */
@Composable
fun RulesSection(selectionProvider: SelectionProvider, itemProvider: PreferenceStore) {
}

/** Gesture actions (RuleItemLambda, DropdownMenuContent). */
@Composable
fun GesturesSection(selectionProvider: SelectionProvider, isActive: Boolean, microPremium: PremiumFeatures) {
}

/** Start after lock, wake after missed call, movement (AdvancedSettingsContent). */
@Composable
fun AdvancedSection(stateHolder: CustomizableSettings) {
}

/** Home-button simulator, AM/PM, orientation (DisplaySettingsContent). */
@Composable
fun OtherSection(stateHolder: CustomizableSettings) {
}

/** Brightness and auto-brightness. */
@Composable
fun GeneralSettingsSection(stateHolder: CustomizableSettings, selectionProvider: SelectionProvider) {
}
