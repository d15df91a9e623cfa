/*
 * Lambda that calls ProgressIndicator again with the captured state, color and changed with bit 1
 * set, ignoring its own flags.
 */
package ui.colorpicker

import n0.q1_2

internal class StateContentWrapper(
    private val state: q1_2<IndicatorState>,
    private val color: Long,
    private val changed: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<u0.j_2, Int, Unit> {
    override operator fun invoke(composer: u0.j_2, flags: Int) {
        ProgressIndicator(state, color, composer, changed or 1)
    }
}
