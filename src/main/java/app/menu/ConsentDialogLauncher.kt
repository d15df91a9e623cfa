/*
 * Casts the context to AppCompatActivity, so any other context throws, shows the consent dialog
 * through PremiumHelper, then runs onComplete.
 */
package app.menu

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

class ConsentDialogLauncher(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val activity = context as AppCompatActivity
        PremiumHelper.getInstance().showConsentDialog(activity)
        onComplete()
    }
}
