/*
 * Three-argument lambda that either skips, when the flag check and j() allow it, or reuses or
 * rebuilds a LazyColumnContent for the box scope, content and bounds. It stores a rebuilt one with
 * r and passes it to d0.b_2.a as its function argument.
 */
package ui.colorpicker

internal class BoxConstraintsContent(
    private val minValue: Int,
    private val maxValue: Int,
    private val step: Int,
    private val content: c1.a_2
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<c0.l_2, u0.j_2, Int, Unit> {
    override operator fun invoke(
        boxScope: c0.l_2,
        composer: u0.j_2,
        flags: Int
    ) {
        // Example: flags 16 with N(boxScope) false becomes 16 or 2 = 18, and 18 and 0x5b is 18, so
        // only F() runs when j() is true.
        if (((if ((flags and 0xe) == 0) flags or (if (composer.N(boxScope)) 4 else 2) else flags) and 0x5b) == 18 && composer.j()) {
            composer.F()
        } else {
            val keys = arrayOf<Any?>(content, boxScope, minValue, maxValue)
            composer.x(-568225417)
            var invalid = false
            for (index in 0 until 4) {
                invalid = invalid or composer.N(keys[index])
            }
            var listContent = composer.y()
            if (invalid || listContent == u0.j_2.a_2.a) {
                // step goes into the value slot of LazyColumnContent, and LazyItemContent derives
                // the flags it gives content from that slot.
                listContent = LazyColumnContent(boxScope, content, step, minValue, maxValue)
                composer.r(listContent)
            }
            composer.M()
            d0.b_2.a(null, null, null, false, null, null, null, false, listContent as Function1<d0.c0_2, Unit>, composer, 0, 255)
        }
    }
}
