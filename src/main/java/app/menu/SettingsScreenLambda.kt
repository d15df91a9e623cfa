/*
 * Holds all arguments for SettingsScreen and, when invoked with a composer, calls SettingsScreen
 * again with them.
 */
package app.menu

import android.app.Activity
import app.alwayson.display.PremiumFeatures
import app.settings.CustomizableSettings
import app.settings.SelectionProvider
import app.settings.SettingsPreferences
import app.ui.FontSettings
import app.ui.SelectionProvider as NotificationSettings
import app.ui.WeatherSettingsState
import u0.j_2

/**
 * Fields follow SettingsScreen's parameters in order, with the final two Ints feeding its two flag
 * arguments.
 */
class SettingsScreenLambda(
    val modifier: androidx.compose.ui.g_2,
    val activity: Activity,
    val isEnabled: Boolean,
    val isExpanded: Boolean,
    val category: SettingsCategory,
    val settings: SettingsState,
    val selectionProvider: SelectionProvider,
    val preferences: SettingsPreferences,
    val customizableSettings: CustomizableSettings,
    val notificationSettings: NotificationSettings,
    val fontSettings: FontSettings,
    val weatherSettings: WeatherSettingsState,
    val overlayProg: PremiumFeatures,
    val changedFlags: Int,
    val changedFlags1: Int
) : Function2<j_2, Int, Unit> {
    /**
     * The caller's changed argument is not forwarded; the stored flag words are used instead.
     */
    override fun invoke(composer: j_2, changed: Int) {
        // Only changedFlags gets its lowest bit forced on before a3.u_2.Y, while changedFlags1
        // goes through a3.u_2.Y without the or.
        SettingsScreen(
            modifier,
            activity,
            isEnabled,
            isExpanded,
            category,
            settings,
            selectionProvider,
            preferences,
            customizableSettings,
            notificationSettings,
            fontSettings,
            weatherSettings,
            overlayProg,
            composer,
            a3.u_2.Y(changedFlags or 1),
            a3.u_2.Y(changedFlags1)
        )
    }
}
