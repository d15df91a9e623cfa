/*
 * Calls IconMenuItem again with its captured arguments, passing changedFlags with the lowest bit
 * set through a3.u_2.Y.
 */
package app.menu

import u0.j_2

class ForwardingComposable(
    val flags: Int,
    val icon: t1.d_2,
    val content: () -> Unit,
    val changedFlags: Int,
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        val updatedFlags = a3.u_2.Y(changedFlags or 1)
        IconMenuItem(flags, icon, content, composer, updatedFlags)
    }
}
