/*
 * Holds two picker options and compares them by value. equals and hashCode use only the two flags,
 * so equal states always hash alike.
 */
package ui.colorpicker

class PickerState(val allowCustomARGB: Boolean = true, val showAlphaSelector: Boolean = true) {
    companion object {
        /**
         * DEFAULT turns custom ARGB off and keeps the alpha selector on.
         */
        val DEFAULT = PickerState(allowCustomARGB = false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerState) return false

        if (allowCustomARGB != other.allowCustomARGB) return false
        if (showAlphaSelector != other.showAlphaSelector) return false

        return true
    }

    /**
     * Each of the four flag combinations gets a distinct hash: 0, 1, 31 or 32.
     */
    override fun hashCode(): Int = 31 * (if (allowCustomARGB) 1 else 0) + (if (showAlphaSelector) 1 else 0)

    override fun toString(): String = "ARGBPickerState(allowCustomARGB=$allowCustomARGB, showAlphaSelector=$showAlphaSelector)"
}
