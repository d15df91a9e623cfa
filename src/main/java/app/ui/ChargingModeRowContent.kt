package app.ui

import android.content.Context
import app.settings.StringSettings
import com.syvaro.alwayson.R
import r0.b7_2
import r0.d5_2
import r0.h2_2
import r0.n1_2
import r0.u1_2

class ChargingModeRowContent(
    val always: u0.g3_2<String>,
    val discharging: StringSettings,
    val charging: Context,
) : (c0.s0_2, u0.j_2, Int) -> Unit {
    override fun invoke(p1: c0.s0_2, p2: u0.j_2, p3: Int) {
        // With nothing changed and skipping allowed, the whole chip row is left as it was.
        if ((p3 and 0x51) == 16 && p2.j()) {
            p2.F()
        } else {
            val colorSchemeLocal = r0.v1_2.a_6
            // One chip per charging rule, selected when it matches the stored rule
            var chipColors: d5_2 = h2_2.a(
                (p2.G(colorSchemeLocal) as u1_2).r,
                (p2.G(colorSchemeLocal) as u1_2).c,
                p2,
            )
            // Each chip's first argument is its selected state, so at most one of the three is
            // true for any stored value.
            n1_2.a(
                always.value == "always",
                e3.h0_2(discharging, 3),
                c1.c_2.c(356511678, c0.e2_2(charging, 3), p2),
                null,
                false,
                ShortcutIcons.allInclusiveIcon,
                null,
                null,
                chipColors,
                null,
                null,
                null,
                p2,
                196992,
                0,
                3800,
            )
            // Colors are read again for each chip rather than reused, so every chip gets its own
            // value from the same scheme entries.
            chipColors = h2_2.a(
                (p2.G(colorSchemeLocal) as u1_2).r,
                (p2.G(colorSchemeLocal) as u1_2).c,
                p2,
            )
            // Unlike the other chips, this label is built inline from the charging string
            // resource.
            n1_2.a(
                always.value == "charging",
                d2.h1_2(discharging, 2),
                c1.c_2.c(-940976651, { p4: u0.j_2, p5: Int ->
                    if ((p5 and 0xB) == 2 && p4.j()) {
                        p4.F()
                    } else {
                        b7_2.b(
                            charging.getString(R.string.rules_while_charging),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            p4,
                            0,
                            0,
                            131070,
                        )
                    }
                }, p2),
                null,
                false,
                ShortcutIcons.powerIcon,
                null,
                null,
                chipColors,
                null,
                null,
                null,
                p2,
                196992,
                0,
                3800,
            )
            chipColors = h2_2.a(
                (p2.G(colorSchemeLocal) as u1_2).r,
                (p2.G(colorSchemeLocal) as u1_2).c,
                p2,
            )
            // The "discharging" chip is selected only by that exact string; any other stored value
            // leaves all three unselected.
            n1_2.a(
                always.value == "discharging",
                e2_2(discharging, 1),
                c1.c_2.c(1411881590, h0.n_2(charging, 1), p2),
                null,
                false,
                ShortcutIcons.batteryFullIcon,
                null,
                null,
                chipColors,
                null,
                null,
                null,
                p2,
                196992,
                0,
                3800,
            )
        }
    }
}
