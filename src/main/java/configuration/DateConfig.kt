package configuration

/** The date element as the settings set it: its style (1 text, 2 calendar, 3 calendar view). */
data class DateConfig(val dateStyle: Int) {
    /**
     * Data class equality: the same style means the same config.
     */
    fun isSameAs(other: DateConfig): Boolean = this == other
}
