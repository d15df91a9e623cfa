/*
 * Click handler that opens the premium offering from the given context, then runs onUpgrade.
 */
package app.menu

import android.app.Activity
import android.content.Context
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper

class PremiumUpgradeAction(
    val context: Context,
    val onUpgrade: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws unless context is an Activity.
        val activity = context as Activity
        PremiumHelper.getInstance()
        Premium.showPremiumOffering(activity, "source-topbar-premium-upgrade", -1)
        onUpgrade()
    }
}
