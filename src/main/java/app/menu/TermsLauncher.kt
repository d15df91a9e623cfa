/*
 * Casts the context to Activity, so any other context throws, opens the terms and conditions
 * through Premium, then runs onComplete.
 */
package app.menu

import android.app.Activity
import android.content.Context
import com.zipoapps.premiumhelper.Premium

class TermsLauncher(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val activity = context as Activity
        Premium.showTermsAndConditions(activity)
        onComplete()
    }
}
