/*
 * Lambda that calls LabelSlider again with the captured values and changed with bit 1 set; its own
 * flags argument is ignored.
 */
package ui.colorpicker

internal class LabelledSliderWrapper(
    private val value: Float,
    private val changed: Int,
    private val color: Long,
    private val modifier: androidx.compose.ui.g_2,
    private val onValueChange: Function1<Float, Unit>,
    private val label: String,
    private val testTag: String
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<u0.j_2, Int, Unit> {
    override operator fun invoke(composer: u0.j_2, flags: Int) {
        // The arguments reach LabelSlider in a different order from the constructor: modifier,
        // label, value, color, testTag, then onValueChange.
        LabelSlider(modifier, label, value, color, testTag, onValueChange, composer, changed or 1)    }
}
