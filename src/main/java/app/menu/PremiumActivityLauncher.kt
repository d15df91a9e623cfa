package app.menu

import android.app.Activity
import android.content.Context
import com.zipoapps.premiumhelper.d_2

/**
 * The context must be an Activity, or the cast throws. onComplete runs after the launch call
 * returns.
 */
class PremiumActivityLauncher(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val activity = context as Activity
        d_2.a_2.a(activity)
        onComplete()
    }
}
