/*
 * Zero-argument callback that sets the held flag's value to false. Kind 0 and every other kind run
 * identical branches, so kind never changes the result.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class ClearFlagAction(
    val flag: u0.m1_2<Boolean>,
    val kind: Int
) : Lambda<rj.a0_2>(0), ek.a_2<rj.a0_2> {
    override fun invoke(): rj.a0_2 {
        when (kind) {
            0 -> {
                flag.value = false
                return rj.a0_2.a
            }

            else -> {
                flag.value = false
                return rj.a0_2.a
            }
        }
    }
}
