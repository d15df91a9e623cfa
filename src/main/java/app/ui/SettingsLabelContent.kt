/*
 * Draws one of two labels chosen by backgroundColor: 0 passes background as a SelectionProvider to
 * setItemFooter, and any other value shows the string resource content, looked up through
 * background as a Context.
 */
package app.ui

import android.content.Context
import app.settings.SelectionProvider
import app.shared.setItemFooter
import r0.b7_2

class SettingsLabelContent(
    val content: Int,
    val backgroundColor: Int,
    val background: Any,
) : (u0.j_2, Int) -> Unit {
    override fun invoke(p1: u0.j_2, p2: Int) {
        when (backgroundColor) {
            // content has bit 0 forced on before Y, so 4 becomes 5.
            0 -> setItemFooter(background as SelectionProvider, p1, a3.u_2.Y(content or 1))
            else -> if ((p2 and 0xB) == 2 && p1.j()) {
                // If p2 masked with 0xB equals 2 and p1.j() is true, p1.F() runs and no text is
                // drawn.
                p1.F()
            } else {
                b7_2.b(
                    (background as Context).getString(content),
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
                    p1,
                    0,
                    0,
                    131070,
                )
            }
        }
    }
}
