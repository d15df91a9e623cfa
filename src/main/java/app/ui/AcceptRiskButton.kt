/*
 * Shows the accept_risk string, loaded from the held context on each call, as text through b7_2.b.
 */
package app.ui

import android.content.Context
import c0.n1_2
import com.syvaro.alwayson.R
import r0.b7_2
import u0.j_2

class AcceptRiskButton(val context: Context) : Function3<n1_2, j_2, Int, Unit> {
    override fun invoke(scope: n1_2, composer: j_2, changed: Int) {
        // With changed = 17, 17 and 81 gives 17, not 16, so the text is built whatever
        // composer.j() returns.
        if ((changed and 81) == 16 && composer.j()) {
            composer.F()
        } else {
            val text = context.getString(R.string.accept_risk)
            b7_2.b(
                text, null, n1.w_2.e, 0L, null, null,
                null, 0L, null, null, 0L,
                0, false, 0, 0, null, null,
                composer, 384, 0, 131066
            )
        }
    }
}
