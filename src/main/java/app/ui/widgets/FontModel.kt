/*
 * Holds a font entry's display name, numeric id and premium flag as a FontSelection, with value
 * equality over all three fields.
 */
package app.ui.widgets

import app.settings.FontSelection

class FontModel(val name: String, override val id: Int, override val premium: Boolean) : FontSelection {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontModel) return false
        if (id != other.id) return false
        if (premium != other.premium) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal models get equal hashes.
     */
    override fun hashCode(): Int = (id * 31 + premium.hashCode()) * 31 + name.hashCode()

    override fun toString(): String = "FontModel(id=$id, premium=$premium, name=$name)"
}
