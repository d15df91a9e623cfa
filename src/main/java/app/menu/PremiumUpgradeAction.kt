package app.menu

import android.app.Activity
import android.content.Context
import com.zipoapps.premiumhelper.e_2

class PremiumUpgradeAction(
    val context: Context,
    val onUpgrade: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws if the context is not an Activity.
        val activity = context as Activity
        e_2.a_2.a()
        // The source string tags this upgrade entry point in the purchase flow.
        ri.c_2.a_2.a(activity, "source-topbar-premium-upgrade", -1)
        // onUpgrade runs right after the purchase screen is requested, without waiting for its
        // result.
        onUpgrade()
    }
}
