/*
 * A Function2 over a composer and an int that draws a category card by calling CategoryCard with
 * every stored constructor value and the given composer. The two trailing int arguments come from
 * the stored changedFlags and defaultsFlags, each passed through a3.u_2.Y.
 */
package app.menu

import android.app.Activity
import micropremium.MicroPremium
import app.ui.FontSettings
import sections.NotificationSettings
import sections.WeatherSettings
import settings.ItemProvider
import settings.SelectionProvider
import settings.StateHolder

class CategoryCardContentWrapper(
    private val modifier: androidx.compose.ui.g_2,
    private val activity: Activity,
    private val enabled: Boolean,
    private val showBadge: Boolean,
    private val category: SettingsCategory,
    private val action: ActionState?,
    private val selectionProvider: SelectionProvider,
    private val preferences: ItemProvider,
    private val customizableSettings: StateHolder,
    private val fontSettings: FontSettings,
    private val weatherSettings: WeatherSettings,
    private val notificationSettings: NotificationSettings,
    private val microPremium: MicroPremium,
    private val changedFlags: Int,
    private val defaultsFlags: Int
) : Function2<u0.j_2, Int, Unit> {

    override fun invoke(composer: u0.j_2, changed: Int) {
        // changedFlags has its lowest bit set before going through a3.u_2.Y, e.g. 6 becomes 7;
        // defaultsFlags goes through Y as stored.
        val key = a3.u_2.Y(changedFlags or 1)
        val defaults = a3.u_2.Y(defaultsFlags)
        CategoryCard(
            modifier,
            activity,
            enabled,
            showBadge,
            category,
            action,
            selectionProvider,
            preferences,
            customizableSettings,
            fontSettings,
            weatherSettings,
            notificationSettings,
            microPremium,
            composer,
            key,
            defaults
        )
    }
}
