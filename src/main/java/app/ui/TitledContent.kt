/*
 * Two-argument callback that forwards the stored title, message, enabled flag, Boolean action and
 * content, plus the u0.j_2 from its first argument, to SettingsDialogs.TitledSetting.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class TitledContent(
    val title: String,
    val message: String,
    val enabled: Boolean,
    val action: ek.l_2<Boolean, rj.a0_2>,
    val content: c1.a_2,
    val flags: Int
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        // Flags with bit 0 set go through a3.u_2.Y; flags 0 becomes 1 and flags 1 stays 1.
        val changedInt = a3.u_2.Y(flags or 1)
        SettingsDialogs.TitledSetting(
            title,
            message,
            enabled,
            action,
            content,
            composer,
            changedInt
        )
        return rj.a0_2.a
    }
}
