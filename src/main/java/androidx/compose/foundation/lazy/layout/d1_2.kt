package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Lambda

class d1_2(
    val stateHolder: x0_2,
    val content: c1.a_2
) : Lambda<Unit>(2), (u0.j_2, Int) -> Unit {

    override fun invoke(p1: u0.j_2, p2: Int) {
        // The body is skipped only when the low two bits of p2 equal 2 and p1.j() is true.
        if ((p2 and 3) != 2 || !p1.j()) {
            p1.O(-796080049)
            val provider = ab.b_2.v(
                arrayOf(),
                d1.d_2.d,
                d1.h_2.e,
                p1,
                3072,
                4
            ) as d1.d_2
            val screenConfig = p1.G(d1.k_2.a_6) as d1.i_2
            // The provider gets its screen config before it is stored in stateHolder.b.
            provider.c = screenConfig
            p1.I()
            stateHolder.b.setValue(provider)
            content.invoke(stateHolder, p1, 0)
        } else {
            p1.F()
        }
    }
}
