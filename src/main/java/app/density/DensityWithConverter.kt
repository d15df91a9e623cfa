/*
 * Scales dp and px by density alone, like DensityImpl, but routes sp and dp conversions through
 * the supplied converter.
 */
package app.density

import fontscale.SpDpConverter

/**
 * Density scope that converts between sp and dp through [converter].
 */
class DensityWithConverter(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
    val converter: SpDpConverter,
) : DensityScope {
    override fun getDensity(): Float = density

    override fun getFontScale(): Float = fontScale

    override fun dpToPx(dp: Float): Float = dp * getDensity()

    override fun spToPxScaled(sp: Long): Float {
        // 4294967296L is the type bits of an Sp unit.
        check(TextUnitTypes.isSame(TextUnits.rawType(sp), 4294967296L)) { "Only Sp can convert to Px" }
        // check throws IllegalStateException for any other unit. The returned value is the
        // converter's dp, which VariantDispatcher.textUnitToPx then multiplies by density.
        return converter.spToDp(TextUnits.value(sp))
    }

    override fun toSize(size: Long) = VariantDispatcher.dpSizeToPackedPx(size, this)

    override fun toOffset(size: Long) = VariantDispatcher.dpOffsetToOffset(size, this)
    override fun pxToDp(px: Float): Float = px / getDensity()

    override fun intPxToDp(intPx: Int): Float = intPx / getDensity()

    override fun textUnitToPx(textUnit: Long): Float =
        VariantDispatcher.textUnitToPx(textUnit, this)

    override fun dpToPxRounded(dp: Float): Int = VariantDispatcher.toRoundedPx(dp, this)

    override fun dpToTextUnit(dp: Float): Long {
        // The input is divided by density before the converter sees it, and the converter's answer
        // is packed as an Sp unit. For example, density 2 and input 32 hand 16 to the converter.
        val sp = converter.dpToSp(pxToDp(dp))
        return TextUnitPacker.pack(sp, 4294967296L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        // The converter takes part in equality and hashing, so two scopes with equal floats but
        // different converters are not equal.
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
