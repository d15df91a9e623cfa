package app.ui

import android.content.Context
import com.syvaro.alwayson.R
import r0.b7_2

class TextColorButtonContent(
    val dialogState: yd.y_2,
    val context: Context,
    val fontState: u0.g3_2<FontSelection>,
    val fontSettings: FontSettings,
) : (c0.n1_2, u0.j_2, Int) -> Unit {
    override fun invoke(p1: c0.n1_2, p2: u0.j_2, p3: Int) {
        // Mask 0x51 tests the change and skip bits; value 16 means nothing changed.
        if ((p3 and 0x51) == 16 && p2.j()) {
            p2.F()
        } else {
            // The buttons and the content are built before the dialog call that takes them.
            val buttons = c1.c_2.c(1325846488, r0_2(context), p2)
            val content = c1.c_2.c(200526276, s0_2(fontState, fontSettings, dialogState), p2)
            // The dialog is given dialogState, so it shows or hides with that state.
            zi.q_2.g(dialogState, null, 0L, null, null, 0.0f, false, null, buttons, content, p2, 905969664)
            b7_2.b(
                context.getString(R.string.settings_text_color),
                androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.g_2.a_2.a, 4f, 8f),
                n1.w_2.b,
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
                p2,
                384,
                0,
                131064,
            )
        }
    }
}
