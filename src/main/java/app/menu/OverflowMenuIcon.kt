package app.menu

import n1.v0_2
import r0.l2_2
import u0.j_2

/**
 * The built vector is cached in a shared static field, so the path is built at most once per
 * process.
 */
class OverflowMenuIcon : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) != 2 || !composer.j()) {
            var imageVector = o0.g_2.a
            // Build the icon once and cache it
            if (imageVector == null) {
                // The viewport is 24×24. The icon draws three stacked dots of radius 2 centred at
                // x=12 and y=6, 12 and 18.
                val builder = t1.d_2.a_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = v0_2(n1.w_2.b)
                val pathBuilder = t1.e_2()
                pathBuilder.h(12.0f, 8.0f)
                pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.i(-0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.i(-2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.i(0.9f, 2.0f, 2.0f, 2.0f)
                // Each close ends one circle. Leaving one out would join the dots into a single
                // path.
                pathBuilder.a()
                pathBuilder.h(12.0f, 10.0f)
                pathBuilder.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.i(0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.i(2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.i(-0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.a()
                pathBuilder.h(12.0f, 16.0f)
                pathBuilder.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.i(0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.i(2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.i(-0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.a()
                t1.d_2.a_2.a(builder, pathBuilder.a, fill)
                imageVector = builder.b()
                o0.g_2.a = imageVector
            }
            // "Open Menu" is the accessibility description, and screen readers read it aloud.
            l2_2.b(imageVector, "Open Menu", null, 0L, composer, 48, 12)
        } else {
            composer.F()
        }
    }

    companion object {
        val instance = OverflowMenuIcon()
    }
}
