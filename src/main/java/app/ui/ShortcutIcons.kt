/*
 * Provides three shared icon contents, each a c1.a_2 wrapped around the singleton of a nested
 * two-argument callback. On a drawing call, each callback builds its vector once from hard-coded
 * path steps and stores it in its own o0 holder field. On later calls it reuses that field and
 * only passes it to r0.l2_2.b. The holders are separate fields, so one icon never overwrites
 * another's cached value.
 */
package app.ui

import kotlin.jvm.internal.Lambda

/**
 * The object's fields are created on its first access, each from the companion instance of its
 * nested class, so every use of a field shares one callback object.
 */
object ShortcutIcons {
    /**
     * Built from a fixed int, the shared AllInclusiveIcon instance and false. The other two fields
     * follow the same form with their own ints and instances.
     */
    val allInclusiveIcon = c1.a_2(
        -2035558591,
        AllInclusiveIcon.instance,
        false
    )

    val powerIcon = c1.a_2(
        -1913001800,
        PowerIcon.instance,
        false
    )

    val batteryFullIcon = c1.a_2(
        439856441,
        BatteryFullIcon.instance,
        false
    )

    /**
     * Draws the vector named Filled.AllInclusive. Apart from the composer, the only state it reads
     * or writes is o0.a_2.a, so all calls share one built value.
     */
    class AllInclusiveIcon : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as u0.j_2
            val changed = (p2 as Number).toInt()

            // Same skip test as the other callbacks: changed with bits 0b1011 equal to 0b0010 and
            // composer.j() true goes to composer.F(), so nothing is built or drawn on that call.
            if (changed and 0b1011 != 0b0010 || !composer.j()) {
                // The vector is built once and cached in the shared icon holder
                var defaultIcon = o0.a_2.a
                if (defaultIcon == null) {
                    // Construction runs only while o0.a_2.a is null. The name string and the path
                    // steps are what set this icon apart from the other two, which pass the same
                    // remaining builder arguments.
                    val builder = t1.d_2.a_2(
                        "Filled.AllInclusive",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val defaultFillType = t1.l_2.a
                    val fill = n1.v0_2(n1.w_2.b)
                    val path = t1.e_2()
                    path.h(18.6f, 6.62f)
                    path.c(-1.44f, 0.0f, -2.8f, 0.56f, -3.77f, 1.53f)
                    path.f(12.0f, 10.66f)
                    path.f(10.48f, 12.0f)
                    path.e(0.01f)
                    path.f(7.8f, 14.39f)
                    path.c(-0.64f, 0.64f, -1.49f, 0.99f, -2.4f, 0.99f)
                    path.c(-1.87f, 0.0f, -3.39f, -1.51f, -3.39f, -3.38f)
                    val nodes = path.a
                    // A node from t1.g_2.h_2 is appended directly to nodes, the path.a object that
                    // is later handed to t1.d_2.a_2.a with the builder and fill.
                    nodes.add(t1.g_2.h_2(3.53f, 8.62f, 5.4f, 8.62f))
                    path.c(0.91f, 0.0f, 1.76f, 0.35f, 2.44f, 1.03f)
                    path.g(1.13f, 1.0f)
                    path.g(1.51f, -1.34f)
                    path.f(9.22f, 8.2f)
                    path.b(8.2f, 7.18f, 6.84f, 6.62f, 5.4f, 6.62f)
                    path.b(2.42f, 6.62f, 0.0f, 9.04f, 0.0f, 12.0f)
                    path.i(2.42f, 5.38f, 5.4f, 5.38f)
                    path.c(1.44f, 0.0f, 2.8f, -0.56f, 3.77f, -1.53f)
                    path.g(2.83f, -2.5f)
                    path.g(0.01f, 0.01f)
                    path.f(13.52f, 12.0f)
                    path.e(-0.01f)
                    path.g(2.69f, -2.39f)
                    path.c(0.64f, -0.64f, 1.49f, -0.99f, 2.4f, -0.99f)
                    path.c(1.87f, 0.0f, 3.39f, 1.51f, 3.39f, 3.38f)
                    path.i(-1.52f, 3.38f, -3.39f, 3.38f)
                    path.c(-0.9f, 0.0f, -1.76f, -0.35f, -2.44f, -1.03f)
                    path.g(-1.14f, -1.01f)
                    path.g(-1.51f, 1.34f)
                    path.g(1.27f, 1.12f)
                    path.c(1.02f, 1.01f, 2.37f, 1.57f, 3.82f, 1.57f)
                    path.c(2.98f, 0.0f, 5.4f, -2.41f, 5.4f, -5.38f)
                    path.i(-2.42f, -5.37f, -5.4f, -5.37f)
                    path.a()
                    // The nodes and fill go to t1.d_2.a_2.a before builder.b() produces the value
                    // that gets cached.
                    t1.d_2.a_2.a(builder, nodes, fill)
                    // Once stored in o0.a_2.a, the next call finds defaultIcon non-null and skips
                    // the whole construction. Until this assignment runs, every call rebuilds.
                    defaultIcon = builder.b()
                    o0.a_2.a = defaultIcon
                }
                // Called with the cached or newly built value, the composer and the constants 48
                // and 12. All three icons pass the same null and 0L arguments here.
                r0.l2_2.b(defaultIcon, null, null, 0L, composer, 48, 12)
            } else {
                composer.F()
            }
            return rj.a0_2.a
        }

        // A single shared instance, which allInclusiveIcon wraps instead of creating its own.
        companion object {
            val instance = AllInclusiveIcon()
        }
    }

    /**
     * Same pattern as AllInclusiveIcon, with the Filled.Power name, its own path steps and
     * o0.j_2.a as the cache field.
     */
    class PowerIcon : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as u0.j_2
            val changed = (p2 as Number).toInt()

            if (changed and 0b1011 != 0b0010 || !composer.j()) {
                // This holder is separate from the other icons', so building this one never
                // replaces another icon's cached value.
                var defaultIcon = o0.j_2.a
                if (defaultIcon == null) {
                    val builder = t1.d_2.a_2(
                        "Filled.Power",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val defaultFillType = t1.l_2.a
                    val fill = n1.v0_2(n1.w_2.b)
                    val path = t1.e_2()
                    path.h(16.01f, 7.0f)
                    path.f(16.0f, 3.0f)
                    path.e(-2.0f)
                    path.k(4.0f)
                    path.e(-4.0f)
                    path.j(3.0f)
                    path.d(8.0f)
                    path.k(4.0f)
                    path.e(-0.01f)
                    path.b(7.0f, 6.99f, 6.0f, 7.99f, 6.0f, 8.99f)
                    path.k(5.49f)
                    path.f(9.5f, 18.0f)
                    path.k(3.0f)
                    path.e(5.0f)
                    path.k(-3.0f)
                    path.g(3.5f, -3.51f)
                    path.k(-5.5f)
                    path.c(0.0f, -1.0f, -1.0f, -2.0f, -1.99f, -1.99f)
                    path.a()
                    // path.a is passed directly, with no local alias, because no node is added
                    // outside the path calls here.
                    t1.d_2.a_2.a(builder, path.a, fill)
                    defaultIcon = builder.b()
                    o0.j_2.a = defaultIcon
                }
                r0.l2_2.b(defaultIcon, null, null, 0L, composer, 48, 12)
            } else {
                composer.F()
            }
            return rj.a0_2.a
        }

        companion object {
            val instance = PowerIcon()
        }
    }

    /**
     * Same pattern again, with the Filled.BatteryFull name, a shorter path and o0.d_2.a as its
     * cache, while keeping the same fill and drawing call.
     */
    class BatteryFullIcon : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as u0.j_2
            val changed = (p2 as Number).toInt()

            if (changed and 0b1011 != 0b0010 || !composer.j()) {
                var defaultIcon = o0.d_2.a
                if (defaultIcon == null) {
                    val builder = t1.d_2.a_2(
                        "Filled.BatteryFull",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val defaultFillType = t1.l_2.a
                    val fill = n1.v0_2(n1.w_2.b)
                    val path = t1.e_2()
                    path.h(15.67f, 4.0f)
                    path.d(14.0f)
                    path.j(2.0f)
                    path.e(-4.0f)
                    path.k(2.0f)
                    path.d(8.33f)
                    path.b(7.6f, 4.0f, 7.0f, 4.6f, 7.0f, 5.33f)
                    path.k(15.33f)
                    path.b(7.0f, 21.4f, 7.6f, 22.0f, 8.33f, 22.0f)
                    path.e(7.33f)
                    path.c(0.74f, 0.0f, 1.34f, -0.6f, 1.34f, -1.33f)
                    path.j(5.33f)
                    path.b(17.0f, 4.6f, 16.4f, 4.0f, 15.67f, 4.0f)
                    path.a()
                    t1.d_2.a_2.a(builder, path.a, fill)
                    defaultIcon = builder.b()
                    o0.d_2.a = defaultIcon
                }
                r0.l2_2.b(defaultIcon, null, null, 0L, composer, 48, 12)
            } else {
                composer.F()
            }
            return rj.a0_2.a
        }

        companion object {
            val instance = BatteryFullIcon()
        }
    }
}
