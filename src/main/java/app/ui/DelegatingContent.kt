/*
 * Two-argument callback that calls WakeOption when kind is 0 and m0.o0_2.a for any other kind. It
 * passes both stored values cast to that target's parameter types, plus the u0.j_2 from its first
 * argument.
 */
package app.ui

import app.settings.CustomizableSettings
import app.settings.SelectionProvider
import kotlin.jvm.internal.Lambda

class DelegatingContent(
    val flags: Int,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        when (kind) {
            0 -> {
                // Both branches set bit 0 of flags before a3.u_2.Y. For example, flags 2 becomes
                // 3. The ArrayList-free casts here check the whole class.
                val changedInt = a3.u_2.Y(flags or 1)
                WakeOptionKt.WakeOption(
                    first as CustomizableSettings,
                    second as SelectionProvider,
                    composer,
                    changedInt
                )
                return rj.a0_2.a
            }

            else -> {
                val changedInt = a3.u_2.Y(flags or 1)
                m0.o0_2.a(
                    first as androidx.compose.ui.g_2,
                    second as c1.a_2,
                    composer,
                    changedInt
                )
                return rj.a0_2.a
            }
        }
    }
}
