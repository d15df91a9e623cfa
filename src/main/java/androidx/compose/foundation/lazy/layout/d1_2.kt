package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Lambda

class d1_2(
    val stateHolder: x0_2,
    val content: c1.a_2
) : Lambda<Unit>(2), (u0.j_2, Int) -> Unit {

    override fun invoke(composer: u0.j_2, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.j() is true.
        if ((changed and 3) != 2 || !composer.j()) {
            composer.O(-796080049)
            val provider = ab.b_2.v(
                arrayOf(),
                d1.d_2.d,
                d1.h_2.e,
                composer,
                3072,
                4
            ) as d1.d_2
            val screenConfig = composer.G(d1.k_2.a_6) as d1.i_2
            // The provider gets its screen config before it is stored in stateHolder.b.
            provider.c = screenConfig
            composer.I()
            stateHolder.b.setValue(provider)
            content.invoke(stateHolder, composer, 0)
        } else {
            composer.F()
        }
    }
}
