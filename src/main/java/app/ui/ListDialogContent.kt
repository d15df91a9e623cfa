/*
 * Forwards its captured dialog arguments to ListDialog.show and ignores intValue; the flags are
 * changedFlags with bit 0 set, passed through a3.u_2.Y.
 */
package app.ui

class ListDialogContent(
    val enabled: Boolean,
    val state: ListDialogState,
    val onDismiss: () -> Unit,
    val items: ArrayList<Any?>,
    val changedFlags: Int
) {
    fun content(composer: u0.j_2, intValue: Int) {
        val flags = a3.u_2.Y(changedFlags or 1)
        ListDialog.show(enabled, state, onDismiss, items, composer, flags)
    }
}
