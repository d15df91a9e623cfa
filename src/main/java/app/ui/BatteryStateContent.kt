/*
 * Passes icon to iconSizeSection with bit 0 of iconRes forced on; p2 is unused.
 */
package app.ui

class BatteryStateContent(
    val icon: IconSizeSettings,
    val iconRes: Int,
) : (u0.j_2, Int) -> Unit {
    override fun invoke(p1: u0.j_2, p2: Int) {
        iconSizeSection(icon, p1, a3.u_2.Y(iconRes or 1))
    }
}
