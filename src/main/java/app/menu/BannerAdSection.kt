package app.menu

import lh.b8_2
import r0.f2_2
import u0.j_2

fun BannerAdContent(
    composer: j_2,
    changed: Int,
) {
    // The restart group key has to stay fixed so that recomposition matches this group.
    val restartComposer = composer.i(330104648)
    if (changed == 0 && restartComposer.j()) {
        restartComposer.F()
    } else {
        val modifierCompanion = androidx.compose.ui.g_2.a_2.a
        val fillWidth = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
        // Layout node holding a divider and the banner ad below it
        val horizontalAlignment = g1.b_2.a_2.n
        val measurePolicy = c0.n_2.a(c0.b_2.c, horizontalAlignment, restartComposer, 48)
        val keyHash = restartComposer.P
        val localMap = restartComposer.T()
        val materializedModifier = androidx.compose.ui.e_2.c(fillWidth, restartComposer)
        val nodeFactory = f2.g_2.a_2.b_5
        restartComposer.D()
        // A new node is created only on first composition. Later passes reuse the existing node.
        if (restartComposer.O) {
            restartComposer.q(nodeFactory)
        } else {
            restartComposer.p()
        }
        a3.u_2.P(f2.g_2.a_2.g_4, measurePolicy, restartComposer)
        a3.u_2.P(f2.g_2.a_2.f_4, localMap, restartComposer)
        val setKeyHash = f2.g_2.a_2.j
        // The key hash is written on insertion, or when the stored value differs, so that saved
        // state stays tied to this node.
        if (restartComposer.O || restartComposer.y() != keyHash) {
            b8_2.q(keyHash, restartComposer, keyHash, setKeyHash)
        }
        a3.u_2.P(f2.g_2.a_2.d_4, materializedModifier, restartComposer)
        // The full-width divider has 8 of bottom padding, which puts space between it and the ad.
        f2_2.a(
            androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 8.0f,
                7
            ),
            0.0f,
            0L,
            restartComposer,
            6
        )
        // The ad view takes the full width and is at least 65 tall.
        val adModifier = androidx.compose.foundation.layout.e_2.g(
            androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f),
            65.0f,
            0.0f,
            2
        )
        androidx.compose.ui.viewinterop.a_2.b(
            BannerAdFactory.instance,
            adModifier,
            BannerAdConsumer.instance,
            restartComposer,
            438,
            0
        )
        // This closes the node opened by D() above. Without it the group structure would be
        // unbalanced.
        restartComposer.X(true)
    }
    val endRestartGroup = restartComposer.Z()
    if (endRestartGroup != null) {
        // The registered lambda lets the runtime rerun this function alone, with bit 1 set to
        // force recomposition.
        endRestartGroup.d = object : Function2<j_2, Int, Unit> {
            override fun invoke(innerComposer: j_2, innerChanged: Int) {
                BannerAdContent(innerComposer, a3.u_2.Y(changed or 1))
            }
        }
    }
}
