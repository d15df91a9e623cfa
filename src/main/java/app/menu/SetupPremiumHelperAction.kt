package app.menu

import android.content.Context
import com.zipoapps.premiumhelper.Premium

/**
 * The two setup calls run in order, then onComplete is called.
 */
class SetupPremiumHelperAction(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        Premium.ignoreNextAppStart()
        Premium.Utils.shareMyApp(context)

        onComplete()
    }
}
