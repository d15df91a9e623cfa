/*
 * Calls chargingRulesSection with background (bit 0 forced on), the selection provider, the string
 * settings and p1; p2 is unused.
 */
package app.ui

import app.settings.SelectionProvider
import app.settings.StringSettings

class ChargingRulesContent(
    val defaultText: StringSettings,
    val defaultExecutor: SelectionProvider,
    val background: Int,
) : (u0.j_2, Int) -> Unit {
    override fun invoke(p1: u0.j_2, p2: Int) {
        chargingRulesSection(a3.u_2.Y(background or 1), defaultExecutor, defaultText, p1)
    }
}
