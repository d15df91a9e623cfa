package app.menu

import android.content.Context
import com.zipoapps.premiumhelper.d_2
import si.a_2

/**
 * The two setup calls run in order, then onComplete is called.
 */
class SetupPremiumHelperAction(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        d_2.a()
        a_2.a(context)

        onComplete()
    }
}
