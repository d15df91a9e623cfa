/*
 * Implements r0_2.b_2 with empty b and cancel bodies, so both calls have no effect.
 */
package androidx.compose.foundation.lazy.layout

object d_2 : r0_2.b_2 {

    override fun b() {
    }

    override fun cancel() {
    }
}
