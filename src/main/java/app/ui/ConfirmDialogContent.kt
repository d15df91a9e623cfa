/*
 * Two-argument callback that casts its first argument to u0.j_2 and passes it, along with the
 * stored visibility, confirm callback, settings and extra content, to
 * SettingsDialogs.ConfirmDialog.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class ConfirmDialogContent(
    val visible: Boolean,
    val onConfirm: ek.a_2<rj.a0_2>,
    val settings: SettingsItems,
    val extra: ExtraContent,
    val flags: Int
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        // Bit 0 of flags is forced on before the value goes through a3.u_2.Y, so flags 4 becomes
        // 5.
        val changedInt = a3.u_2.Y(flags or 1)
        SettingsDialogs.ConfirmDialog(
            visible,
            onConfirm,
            settings,
            extra,
            composer,
            changedInt
        )
        return rj.a0_2.a
    }
}
