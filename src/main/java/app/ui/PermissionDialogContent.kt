/*
 * Two-argument callback that shows r0.p0_2.c with a dismiss callback kept through the composer and
 * a body built from StringButtonContent. It uses the same skip test as the other content
 * callbacks.
 */
package app.ui

import android.content.Context
import app.state.StateCallback
import kotlin.jvm.internal.Lambda

class PermissionDialogContent(
    val context: Context,
    val showDialog: u0.m1_2<Boolean>
) : Lambda<Any?>(2), ek.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as u0.j_2
        val changed = (p2 as Number).toInt()

        if (changed and 0b1011 != 0b0010 || !composer.j()) {
            composer.O(-1296199283)
            var current = composer.y()

            // The dismiss callback is remembered across recompositions
            if (current == u0.j_2.a_2.a) {
                val thisReference = showDialog
                val newValue = StateCallback(thisReference, 1)
                composer.r(newValue)
                current = newValue
            }

            val onDismissRequest = current as ek.a_2<rj.a0_2>
            composer.I()
            // The body is StringButtonContent wrapped by c1.c_2.c under a fixed key and passed as
            // the last content argument.
            r0.p0_2.c(
                onDismissRequest,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                c1.c_2.c(1763438854, StringButtonContent(context, 0), composer),
                composer,
                805306374,
                510
            )
        } else {
            composer.F()
        }
        return rj.a0_2.a
    }
}
