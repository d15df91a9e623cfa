/*
 * Calls g1_2.b with content, ignoring changed and passing a3.u_2.Y applied to flags with bit 0
 * set.
 */
package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Lambda

class e1_2(
    val content: c1.a_2,
    val flags: Int
) : Lambda<Unit>(2), (u0.j_2?, Int) -> Unit {

    override fun invoke(composer: u0.j_2?, changed: Int) {
        val forcedChanged = a3.u_2.Y(flags or 1)
        g1_2.b(content, composer, forcedChanged)
    }
}
