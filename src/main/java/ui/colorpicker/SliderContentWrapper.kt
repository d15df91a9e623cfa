/*
 * Lambda that calls Slider again with the captured modifier, value, maxValue and content, and
 * changedFlags with bit 1 set.
 */
package ui.colorpicker

internal class SliderContentWrapper(
    private val modifier: androidx.compose.ui.g_2,
    private val value: Int,
    private val maxValue: Int,
    private val content: c1.a_2,
    private val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<u0.j_2, Int, Unit> {
    override operator fun invoke(composer: u0.j_2, flags: Int) {
        Slider(modifier, value, maxValue, content, composer, changedFlags or 1)
    }
}
