/*
 * Click handler that shows the rate dialog through the rate helper on the activity's support
 * fragment manager, then runs onOpen.
 */
package app.menu

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

class RateDialogAction(
    val context: Context,
    val onOpen: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws unless context is an AppCompatActivity.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        PremiumHelper.getInstance().rateHelper.showRateDialog(fragmentManager, -1, null, null)
        onOpen()
    }
}
