/*
 * Describes a digital clock entry whose reported distance is its nameRes value.
 */
package app.ralvatro

data class DigitalClockModel(
    override val id: Int,
    val nameRes: Int,
    override val premium: Boolean
) : Movable {
    override fun getDistance(): Int {
        return nameRes
    }
}
