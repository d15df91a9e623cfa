/*
 * List-scope lambda that builds a new LazyItemContent on each call from the captured values. It
 * wraps that item in c1.a_2 with 683436111 and true, and passes it as the third argument of
 * listScope.b.
 */
package ui.colorpicker

import d0.c0_2

internal class LazyColumnContent(
    private val scope: c0.l_2,
    private val content: c1.a_2,
    private val value: Int,
    private val minValue: Int,
    private val maxValue: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<c0_2, Unit> {
    override operator fun invoke(listScope: c0_2) {
        val itemContent = LazyItemContent(scope, content, value, minValue, maxValue)
        listScope.b(null, null, c1.a_2(683436111, itemContent, true))
    }
}
