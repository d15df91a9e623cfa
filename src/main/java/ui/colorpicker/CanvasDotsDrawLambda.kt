/*
 * Draws two dots whose sizes and color fractions trade off by progress, offset from Y0() by 3 *
 * size through i and j. It is used as the draw lambda of ProgressIndicatorContent.
 */
package ui.colorpicker

import a0.q1_2

import lh.b8_2

class CanvasDotsDrawLambda(
    private val size: Float,
    private val progress: Float,
    private val color: Long
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<p1.d_2, Unit> {
    override operator fun invoke(drawScope: p1.d_2) {
        val offSet = q1_2.e(3 * size, 0.0f)
        val remaining = 1 - progress
        // Example: size 10 and progress 0.25 give fractions 0.925 and 0.775 and sizes 17.5 and
        // 12.5 for the first and second dot.
        b8_2.d(drawScope, n1.w_2.c(color, remaining * 0.3f + 0.7f, 0.0f, 0.0f, 0.0f, 14), kk.i_2.A(remaining * size + size, 15.0f),
            m1.c_2.i(drawScope.Y0(), offSet), 0, 120)
        b8_2.d(drawScope, n1.w_2.c(color, 0.3f * progress + 0.7f, 0.0f, 0.0f, 0.0f, 14), kk.i_2.A(progress * size + size, 15.0f),
            m1.c_2.j(drawScope.Y0(), offSet), 0, 120)
    }
}
