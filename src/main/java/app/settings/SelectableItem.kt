package app.settings

/** One choice of a category's item row; a premium one is locked for users without premium. */
interface SelectableItem {
    /**
     * Compared with the stored selection, so keep each id unique within its category.
     */
    val id: Int
    val isPremium: Boolean
}
