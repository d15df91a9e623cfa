package app.menu

import android.app.Activity
import android.content.Context
import com.zipoapps.premiumhelper.e_2

/**
 * The context must be an Activity, or the cast throws. onComplete runs after p(activity) returns.
 */
class PremiumHelperActivityLauncher(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val activity = context as Activity
        e_2.a_2.a().p(activity)
        onComplete()
    }
}
