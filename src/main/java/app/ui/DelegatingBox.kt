/*
 * Two-argument callback that chooses one of two targets by kind. It passes the stored first and
 * second values, cast to the types that target takes, together with the u0.j_2 from its first
 * argument.
 */
package app.ui

import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import r0.e7_2
import r0.p7_2
import r0.s_2

class DelegatingBox(
    val flags: Int,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        // Kind 0 calls blacklistSection, and any other value, including negatives, calls p7_2.i.
        // If a stored value has the wrong class for the chosen branch, the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val changedInt = a3.u_2.Y(flags or 1)
                NotificationSettingsScreen.blacklistSection(
                    first as ArrayList<Any?>,
                    second as BlacklistModel,
                    composer,
                    changedInt
                )
                return rj.a0_2.a
            }

            else -> {
                val changedInt = a3.u_2.Y(flags or 1)
                p7_2.i(
                    first as s_2,
                    second as e7_2,
                    composer,
                    changedInt
                )
                return rj.a0_2.a
            }
        }
    }
}
