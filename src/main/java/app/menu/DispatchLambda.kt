/*
 * Routes one composable callback by kind: 0 reads a string resource and hands it with target to
 * l2_2.b, 1 calls p7_2.a, and any other value calls RalvaTro with a MovingConfig.
 */
package app.menu

import android.content.Context
import app.moving.MovingConfig
import app.ralvatro.RalvaTro
import r0.e7_2
import r0.l2_2
import r0.p7_2
import u0.j_2

class DispatchLambda(
    val changedFlags: Int,
    val target: Any,
    val arg: Any,
    val kind: Int,
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        when (kind) {
            0 -> {
                // Runs the body unless (changed and 0xb) equals 2 and composer.j() returns true,
                // in which case composer.F() runs instead.
                if ((changed and 0xb) != 2 || !composer.j()) {
                    // In this branch changedFlags is used as a string resource id.
                    val description = (arg as Context).getString(changedFlags)
                    l2_2.b(target as t1.d_2, description, null, 0L, composer, 0, 12)
                } else {
                    composer.F()
                }
            }
            1 -> {
                val updatedFlags = a3.u_2.Y(changedFlags or 1)
                p7_2.a(target as r0.s_2, arg as e7_2, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = a3.u_2.Y(changedFlags or 1)
                val ralvaTroArg = arg as c1.a_2
                RalvaTro(target as MovingConfig, ralvaTroArg, composer, updatedFlags)
            }
        }
    }
}
