/*
 * Draws one text element whose string StatusTextFormatter builds from showIcon and showText; when
 * intValue and 11 equals 2 and composer.j() is true, only composer.F() runs.
 */
package app.ui

import android.content.Context
import r0.b7_2

class StatusTextContent(
    val showIcon: Boolean,
    val showText: Boolean,
    val context: Context
) {
    fun content(composer: u0.j_2, intValue: Int) {
        if ((intValue and 11) == 2 && composer.j()) {
            composer.F()
        } else {
            val text = StatusTextFormatter.format(showIcon, showText, context)
            b7_2.b(
                text, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
