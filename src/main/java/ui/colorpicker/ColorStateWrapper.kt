/*
 * Lambda that calls ColorSelector again with the captured state, enabled flag and changed with bit
 * 1 set, ignoring its own flags.
 */
package ui.colorpicker

import u0.m1_2

internal class ColorStateWrapper(
    private val colorState: m1_2<n1.w_2>,
    private val enabled: Boolean,
    private val changed: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<u0.j_2, Int, Unit> {
    override operator fun invoke(composer: u0.j_2, flags: Int) {
        ColorSelector(colorState, enabled, composer, changed or 1)
    }
}
