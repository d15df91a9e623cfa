/*
 * Holds a fixed density and font scale and converts between dp, px and packed text units. It does
 * plain multiplication and division itself, and hands packed and sp conversions to
 * VariantDispatcher and FontScalingDefaults with itself as the scope. It compares and hashes by
 * its two floats.
 */
package app.density

class DensityImpl(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
) : DensityScope {
    override fun getDensity(): Float = density

    override fun getFontScale(): Float = fontScale

    override fun dpToPx(dp: Float): Float = dp * getDensity()

    override fun spToPxScaled(sp: Long): Float = FontScalingDefaults.spToDp(sp, this)

    override fun toSize(size: Long): Long = VariantDispatcher.dpSizeToPackedPx(size, this)

    override fun toOffset(size: Long): Long = VariantDispatcher.dpOffsetToOffset(size, this)

    /**
     * Divides by density, so a zero density yields infinity or NaN.
     */
    override fun pxToDp(px: Float): Float = px / getDensity()

    override fun intPxToDp(intPx: Int): Float = intPx / getDensity()

    override fun textUnitToPx(textUnit: Long): Float = VariantDispatcher.textUnitToPx(textUnit, this)

    override fun dpToPxRounded(dp: Float): Int = VariantDispatcher.toRoundedPx(dp, this)

    override fun dpToTextUnit(dp: Float): Long = FontScalingDefaults.dpToSp(pxToDp(dp), this)

    /**
     * Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
     * Float.hashCode in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityImpl) return false
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityImpl(density=$density, fontScale=$fontScale)"
    }
}
