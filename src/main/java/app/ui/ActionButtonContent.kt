/*
 * Passes its stored fields to switchSetting, ignoring p2 and forcing bit 0 of changed on first.
 */
package app.ui

class ActionButtonContent(
    val name: String?,
    val icon: Int,
    val enabled: Boolean,
    val action: () -> Unit,
    val changed: Int,
) : (u0.j_2, Int) -> Unit {
    override fun invoke(p1: u0.j_2, p2: Int) {
        switchSetting(name, icon, enabled, action, p1, a3.u_2.Y(changed or 1))
    }
}
