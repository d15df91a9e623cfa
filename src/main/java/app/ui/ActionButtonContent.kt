package app.ui

class ActionButtonContent(
    val content: String?,
    val name: Int,
    val action: Boolean,
    val id: () -> Unit,
    val layoutManager: Int,
) : (u0.j_2, Int) -> Unit {
    override fun invoke(p1: u0.j_2, p2: Int) {
        // Bit 1 is forced on so the nested call is treated as changed.
        switchSetting(content, name, action, id, p1, a3.u_2.Y(layoutManager or 1))
    }
}
