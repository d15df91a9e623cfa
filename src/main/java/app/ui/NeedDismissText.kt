/*
 * Two-argument callback that shows the need_dismiss_option string through b7_2.b, with all other
 * arguments left at zero, null or false, or else calls composer.F().
 */
package app.ui

import android.content.Context
import com.syvaro.alwayson.R
import kotlin.jvm.internal.Lambda
import r0.b7_2

class NeedDismissText(
    val context: Context
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        // It draws unless changed masked with 0b1011 equals 0b0010 and composer.j() is true. With
        // changed 2 and j() true, it takes the else branch; changed 3 always draws.
        if (changed and 0b1011 != 0b0010 || !composer.j()) {
            val text = context.getString(R.string.need_dismiss_option)

            b7_2.b(
                text,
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
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.F()
        }
        return rj.a0_2.a
    }
}
