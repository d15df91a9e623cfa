/*
 * Immutable size and color pair whose data-class equality lets FontSettings skip redundant state
 * writes.
 */
package app.ui

data class FontMetaData(
    val textSize: Float,
    val textColor: Int,
)
