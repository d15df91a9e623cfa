/*
 * Draws a button row's label as item.titleRes in upper case, styled with the m field of the p8_2
 * value the composer returns for q8_2.a_6.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import java.util.Locale
import r0.b7_2
import r0.p8_2
import r0.q8_2

class UpperCaseButtonContent(
    val item: SettingsItem
) {
    fun content(rowScope: RowScope, composer: u0.j_2, intValue: Int) {
        if ((intValue and 81) == 16 && composer.j()) {
            composer.F()
        } else {
            // Locale.ROOT makes the result the same on every device locale, so an 'i' always
            // becomes 'I', even under a Turkish locale.
            val text = item.titleRes.uppercase(Locale.ROOT)
            val textStyle = (composer.G(q8_2.a_6) as p8_2).m
            b7_2.b(
                text, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, textStyle, composer,
                0, 0, 65534
            )
        }
    }
}
