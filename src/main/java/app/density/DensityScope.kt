/*
 * Contract for density-aware conversions between dp, px and packed text units, implemented here by
 * DensityImpl and DensityWithConverter.
 */
package app.density

interface DensityScope {
    fun getDensity(): Float

    fun getFontScale(): Float

    fun dpToPx(dp: Float): Float

    fun spToPxScaled(sp: Long): Float

    fun toSize(size: Long): Long

    fun toOffset(size: Long): Long

    fun pxToDp(px: Float): Float

    fun intPxToDp(intPx: Int): Float

    fun dpToPxRounded(dp: Float): Int

    fun dpToTextUnit(dp: Float): Long

    fun textUnitToPx(textUnit: Long): Float
}
