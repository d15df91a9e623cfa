package actions

import android.app.Activity
import com.zipoapps.premiumhelper.Premium

/**
 * Change action of a settings switch that the user may not turn. Kind 4: the switch belongs to a
 * premium category, so it offers the upgrade instead of changing the value.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The checked value is ignored. Any other kind does nothing at all.
        if (kind != 4) return
        // Every toggle of a kind-4 switch opens the offering.
        Premium.showPremiumOffering(activity, "source-premium-locked-category", -1)
    }
}
