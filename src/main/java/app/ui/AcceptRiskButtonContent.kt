/*
 * Draws the accept-risk string from resources as one text element in a button row; when intValue
 * and 81 equals 16 and composer.j() is true, only composer.F() runs.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import com.syvaro.alwayson.R
import r0.b7_2

class AcceptRiskButtonContent(
    val context: Context
) {
    fun content(rowScope: RowScope, composer: u0.j_2, intValue: Int) {
        if ((intValue and 81) == 16 && composer.j()) {
            composer.F()
        } else {
            val string = context.getString(R.string.accept_risk)
            b7_2.b(
                string, null, n1.w_2.e, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0,
                null, null, composer, 384, 0, 131066
            )
        }
    }
}
