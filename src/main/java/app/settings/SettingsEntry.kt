package app.settings

/**
 * One choice in a settings section (a clock style, a date style...); premium ones are offered
 * with the upgrade to users who are not premium.
 */
interface SettingsEntry : SelectableItem {
    val premium: Boolean

    /**
     * isPremium always mirrors premium; implementers set only premium.
     */
    override val isPremium: Boolean get() = premium
}
