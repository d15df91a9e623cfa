/*
 * Builds the body of one settings category card as a composable lambda with a ColumnScope
 * receiver. With an ActionState, an end-aligned Switch sits on top. While showTooltip is set and
 * the card is not active, toggling runs ActivityAction and a tooltip icon marks the switch. The
 * body below is drawn at half alpha while the action is off. Listed categories then draw their own
 * section, and every other category gets a CategoryItemRow, with FONT and BACKGROUND adding a
 * section under it.
 */
package app.menu

import actions.ActivityAction
import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PremiumFeatures
import app.settings.CustomizableSettings
import app.settings.SelectionProvider
import app.ui.FontSettings
import app.ui.SelectionProvider as NotificationSettings
import app.ui.WeatherSettingsState
import sections.AdvancedSection
import sections.AmbientDisplaySection
import sections.ArrangeSection
import sections.BackgroundSection
import sections.FontSection
import sections.GeneralSettingsSection
import sections.GesturesSection
import sections.MemoSection
import sections.MusicSection
import sections.NotificationsSection
import sections.OtherSection
import sections.RulesSection
import sections.WeatherSection

fun CategoryCardContent(
    action: ActionState?,
    showTooltip: Boolean,
    isActive: Boolean,
    activity: Activity,
    category: SettingsCategory,
    preferences: PreferenceStore,
    selectionProvider: SelectionProvider,
    customizableSettings: CustomizableSettings,
    weatherSettings: WeatherSettingsState,
    microPremium: PremiumFeatures,
    notificationSettings: NotificationSettings,
    fontSettings: FontSettings
): @Composable ColumnScope.() -> Unit = {
    // Pads 16 on the vertical edges only.
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // With a null action no switch is drawn, and the body below is never dimmed, since the
        // alpha check also needs a non-null action.
        action?.let { actionState ->
            // Box aligned to the end holding the switch and the tooltip icon
            Box(Modifier.align(Alignment.End).padding(horizontal = 16.dp)) {
                // One test, showTooltip && !isActive, chooses both this handler and whether the
                // icon shows, so the two always agree; e.g. showTooltip true and isActive false
                // send the toggle to ActivityAction(activity, 4) instead of
                // actionState.onValueChange.
                val onCheckedChange: (Boolean) -> Unit = if (showTooltip && !isActive) {
                    ActivityAction(activity, 4)
                } else {
                    actionState.onValueChange
                }
                // The checked state comes only from actionState.value, so the switch flips only
                // when the handler's effect changes that value.
                Switch(actionState.value, onCheckedChange)
                // The tooltip icon sits top-end in the box, offset by 8 across and -8 down, so it
                // overlaps the switch corner.
                if (showTooltip && !isActive) {
                    ToolTipIcon(Modifier.align(Alignment.TopEnd).offset(8.dp, (-8).dp))
                }
            }
        }

        // Inner column, dimmed while the action is switched off
        Column(Modifier.alpha(if (action != null && !action.value) 0.5f else 1.0f)) {
            // Named categories render their own section. Any other category gets the item row
            // plus an optional extra section.
            when (category) {
                // Each dedicated section takes only the settings objects it reads, and ARRANGE
                // takes none; none of these categories get the item row.
                SettingsCategory.MEMO -> MemoSection(selectionProvider, preferences)
                SettingsCategory.GESTURES -> GesturesSection(selectionProvider, isActive, microPremium)
                SettingsCategory.GENERAL_SETTINGS -> GeneralSettingsSection(customizableSettings, selectionProvider)
                SettingsCategory.AMBIENT_DISPLAY_SECTION -> AmbientDisplaySection(customizableSettings, selectionProvider)
                SettingsCategory.NOTIFICATIONS -> NotificationsSection(notificationSettings)
                SettingsCategory.WEATHER -> WeatherSection(weatherSettings)
                SettingsCategory.RULES_SECTION -> RulesSection(selectionProvider, preferences)
                SettingsCategory.MUSIC -> MusicSection(customizableSettings)
                SettingsCategory.OTHER -> OtherSection(customizableSettings)
                SettingsCategory.ADVANCED -> AdvancedSection(customizableSettings)
                SettingsCategory.ARRANGE -> ArrangeSection()
                else -> {
                    // The row gets the category's current selection value, read from
                    // selectionProvider, plus the provider itself.
                    CategoryItemRow(
                        category,
                        selectionProvider.selection(category).value,
                        isActive,
                        activity,
                        selectionProvider,
                        microPremium
                    )

                    // FONT and BACKGROUND add a section under the item row.
                    when (category) {
                        SettingsCategory.FONT -> FontSection(fontSettings)
                        SettingsCategory.BACKGROUND -> BackgroundSection(selectionProvider)
                        else -> {}
                    }
                }
            }
        }
    }
}
