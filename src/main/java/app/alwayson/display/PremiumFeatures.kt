package app.alwayson.display

import app.menu.SettingsCategory

/**
 * Decides which premium items a user without premium may still use: the single items unlocked
 * one at a time (micro-premium grants), kept per category by the time of the grant. Premium
 * itself is PremiumHelper's purchase state.
 */
class PremiumFeatures {

    /**
     * It starts empty, so nothing is unlocked until grants is filled.
     */
    val unlocks = Unlocks()

    fun isUnlocked(category: SettingsCategory, id: Int): Boolean = unlocks.hasUnlock(category, id)

    class Unlocks {
        /** Category name to the grants of that category: grant time to item id. */
        val grants = mutableMapOf<String, Map<Long, Int>>()

        // Only values are searched, so a grant at any time unlocks the id. A category with no
        // entry gives false.
        fun hasUnlock(category: SettingsCategory, id: Int): Boolean = grants[category.name]?.containsValue(id) == true
    }
}
