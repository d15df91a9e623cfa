/*
 * Maps lowercase content-type keys to their SettingsCategory; any key not in the map, including a
 * capitalised variant, looks up as null.
 */
package app.alwayson.display

import app.menu.SettingsCategory

object ContentCategories {
    @JvmField
    val categories = mapOf(
        "watchfaces" to SettingsCategory.WATCHFACE,
        "fonts" to SettingsCategory.FONT,
        "gestures" to SettingsCategory.GESTURES,
        "weather" to SettingsCategory.WEATHER,
        "backgrounds" to SettingsCategory.BACKGROUND,
        "calendars" to SettingsCategory.DATE,
    )
}
