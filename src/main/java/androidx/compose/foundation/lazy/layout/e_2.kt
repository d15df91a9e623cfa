/*
 * Stores startIndex, size and bounds; require throws IllegalArgumentException unless startIndex >=
 * 0 and size > 0.
 */
package androidx.compose.foundation.lazy.layout

class e_2<T>(
    val startIndex: Int,
    val size: Int,
    val bounds: d0.h_2
) {

    init {
        require(startIndex >= 0) { "startIndex should be >= 0, but was $startIndex" }
        require(size > 0) { "size should be >0, but was $size" }
    }
}
