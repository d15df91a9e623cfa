package app.ralvatro.config

/**
 * How RalvaTro moves the display against burn-in: [range] px of travel (0 with no [offset]: it
 * stays still), [offset] px added along the way, the [direction], and whether it moves
 * diagonally.
 */
class MovingConfig(
    private val range: Int,
    private val offset: Int,
    private val direction: Direction,
    private val diagonal: Boolean,
) {
    /**
     * The values are fixed at construction; these accessors only read them.
     */
    fun range(): Int = range

    fun offset(): Int = offset

    fun direction(): Direction = direction

    fun isDiagonal(): Boolean = diagonal

    /**
     * There are only two values, so anything not vertical is horizontal.
     */
    enum class Direction {
        VERTICAL, HORIZONTAL;

        fun isVertical(): Boolean = this == VERTICAL
    }
}
