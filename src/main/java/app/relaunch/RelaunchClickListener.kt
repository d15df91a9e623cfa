/*
 * Ignores clicks while activity.k is null. Otherwise it passes activity.l and k's SKU to
 * premiumHelper.j.m, then starts RelaunchPurchase in the activity's lifecycleScope, which is
 * cancelled on destroy.
 */
package app.relaunch

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.launch

class RelaunchClickListener(val activity: RelaunchPremiumActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.k?.let {
            val premiumHelper = activity.j
            val source = activity.l
            premiumHelper.j.m(source, it.getSku())
            activity.lifecycleScope.launch(block = RelaunchPurchase(activity, null))
        }
    }
}
