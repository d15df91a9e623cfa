package sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.ralvatro.config.MovingConfig
import app.reorder.ReorderScreenHost
import app.settings.CustomizableSettings
import app.settings.SelectableItem
import app.settings.SelectionProvider
import app.settings.StringSettings
import app.ui.AdvancedSettingsContent
import app.ui.DisplaySettingsContent
import app.ui.GestureSettings
import app.ui.ToggleItem
import app.ui.WakeOption
import app.ui.chargingRulesSection
import com.syvaro.alwayson.R
import app.ui.FontSettings
import app.ui.SelectionProvider as NotificationSettings
import app.ui.WeatherSettingsContent
import app.ui.blacklistSection
import app.ui.captionBlock
import app.ui.notificationOptions
import app.ui.SettingsDialogs
import app.ui.TimeRuleStorage
import app.ui.WeatherSettingsState
import app.ui.FontSizeSection
import app.ui.widgets.BackgroundOpacity
import app.ui.widgets.SectionItem
import app.ui.widgets.sectionItems
import kotlin.math.roundToInt

// The sections of the settings cards (CategoryCardContent). Each composes its category's own
// pieces; the memo and music cards have none beyond their switch rows.

/** The selectable items of a card's item row: clock faces, fonts, backgrounds, date and battery styles. */
fun selectableItems(category: SettingsCategory): List<SelectableItem> = sectionItems(category)

/** One item of a card's item row: its tile, and the premium badge while it is locked. */
@Composable
fun CategoryListItemContent(
    category: SettingsCategory,
    item: SelectableItem,
    selected: Boolean,
    showBadge: Boolean,
    onSelected: (SelectableItem) -> Unit,
    microPremium: PremiumFeatures,
) {
    SectionItem(category, item, selected, showBadge, onSelected, microPremium)
}

/** Font size and colour (FontSizeSection, TextColorButtonContent). */
@Composable
fun FontSection(fontSettings: FontSettings) {
    FontSizeSection(fontSettings)
}

/** Background opacity (BackgroundBinder). */
@Composable
fun BackgroundSection(selectionProvider: SelectionProvider) {
    BackgroundOpacity(selectionProvider)
}

/** Weather units, colour and place (WeatherDropdownContent, SearchBarContent). */
@Composable
fun WeatherSection(weatherSettings: WeatherSettingsState) {
    WeatherSettingsContent(weatherSettings)
}

/** The memo's text. */
@Composable
fun MemoSection(selectionProvider: SelectionProvider, preferences: PreferenceStore) {
}

/** Music controls. */
@Composable
fun MusicSection(customizableSettings: CustomizableSettings) {
}

/** Notification display modes, icons and blacklist (NotificationSettings). */
@Composable
fun NotificationsSection(notificationSettings: NotificationSettings) {
    // The options come first and the blacklist below them, padded like the other blocks.
    notificationOptions(notificationSettings)
    Column(Modifier.padding(horizontal = 16.dp)) {
        // A copy of the blacklist taken at this composition, not the state's own list.
        blacklistSection(ArrayList(notificationSettings.getState(SettingsCategory.NOTIFICATIONS).value.notificationBlacklist), notificationSettings)
    }
}

/** Wake options, pick-up sensitivity and timeout (WakeOptionsContent, RaiseToWakeContent). */
@Composable
fun AmbientDisplaySection(customizableSettings: CustomizableSettings, selectionProvider: SelectionProvider) {
    WakeOption(customizableSettings, selectionProvider)
}

/** Charging rule, minimum battery level (ChargingModeRowContent) and the time rules dialog (TimeRules). */
@Composable
fun RulesSection(selectionProvider: SelectionProvider, preferences: PreferenceStore) {
    val context = LocalContext.current
    // Remembered, so StringSettings is built once and not on every recomposition.
    chargingRulesSection(preferences, remember { StringSettings(context) })
    // The time rules dialog starts hidden; the caption's action opens it.
    val timeRulesVisible = remember { mutableStateOf(false) }
    Column(Modifier.padding(horizontal = 16.dp)) {
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        captionBlock(title = context.getString(R.string.settings_time_rules_dialog_title), description = null) {
            timeRulesVisible.value = true
        }
    }
    // Dismissing hides the dialog. TimeRuleStorage is remembered, so it stays one object across
    // recompositions.
    SettingsDialogs.ConfirmDialog(timeRulesVisible.value, { timeRulesVisible.value = false }, remember { TimeRuleStorage(preferences) })
}

/** Gesture actions (GestureRuleItem, DropdownMenuContent). */
@Composable
fun GesturesSection(selectionProvider: SelectionProvider, isActive: Boolean, microPremium: PremiumFeatures) {
    GestureSettings.GestureActionSelector(selectionProvider, isActive, microPremium)
}

/** Start after lock, wake after missed call, movement (AdvancedSettingsContent). */
@Composable
fun AdvancedSection(customizableSettings: CustomizableSettings) {
    AdvancedSettingsContent(customizableSettings)
}

/** Home-button simulator, AM/PM, orientation (DisplaySettingsContent). */
@Composable
fun OtherSection(customizableSettings: CustomizableSettings) {
    val context = LocalContext.current
    DisplaySettingsContent(customizableSettings)
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Two toggles of the same shape, each a category with its title and description strings.
        listOf(
            Triple(SettingsCategory.OTHER_PROXIMITY_LOCK, R.string.settings_proximity_lock, R.string.settings_proximity_lock_desc),
            Triple(SettingsCategory.OTHER_BATTERY_SAVE, R.string.settings_battery_saver, R.string.settings_battery_saver_desc),
        ).forEach { (category, title, description) ->
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            ToggleItem(
                title = context.getString(title),
                subtitle = context.getString(description),
                checked = customizableSettings.getState(category).value,
                onCheckedChange = { customizableSettings.setEnabled(category, it) },
            )
        }
    }
}

/** Brightness and auto-brightness: the display's content alpha, or the light sensor's while auto is on. */
@Composable
fun GeneralSettingsSection(customizableSettings: CustomizableSettings, selectionProvider: SelectionProvider) {
    val context = LocalContext.current
    // Defaults to 100, full brightness.
    val brightness = selectionProvider.selection(SettingsCategory.BRIGHTNESS, 100)
    Column(Modifier.padding(horizontal = 16.dp)) {
        ToggleItem(
            title = context.getString(R.string.settings_auto_brightness),
            subtitle = context.getString(R.string.settings_auto_brightness_desc),
            checked = customizableSettings.getState(SettingsCategory.AUTO_BRIGHTNESS).value,
            onCheckedChange = { customizableSettings.setEnabled(SettingsCategory.AUTO_BRIGHTNESS, it) },
        )
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        // The brightness value fills the string's format argument.
        Text(context.getString(R.string.settings_brightness, brightness.value), style = MaterialTheme.typography.bodyLarge)
        // The slider gives a float from 0 to 100, which is rounded before storing, e.g. 42.6
        // stores 43. Every drag step stores at once.
        Slider(brightness.value.toFloat(), {
            selectionProvider.select(SettingsCategory.BRIGHTNESS, it.roundToInt())
        }, valueRange = 0f..100f)
    }
}

/** The display's elements in their order, dragged over its live preview (ReorderScreenHost). */
@Composable
fun ArrangeSection() {
    val context = LocalContext.current
    val isCompact = remember { mutableStateOf(false) }
    // The fixed 560 dp height gives the preview a bounded size.
    Box(Modifier.fillMaxWidth().height(560.dp)) {
        // A range of 0 keeps the preview still while elements are dragged.
        ReorderScreenHost(MovingConfig(0, 0, MovingConfig.Direction.VERTICAL, false), true, context, isCompact)
    }
}
