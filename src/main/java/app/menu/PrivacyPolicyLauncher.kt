package app.menu

import android.app.Activity
import android.content.Context
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * The context must be an Activity, or the cast throws. onComplete runs after the privacy policy is opened.
 */
class PrivacyPolicyLauncher(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // A non-Activity context throws ClassCastException here, so neither the policy nor
        // onComplete runs.
        val activity = context as Activity
        PremiumHelper.getInstance().showPrivacyPolicy(activity)
        onComplete()
    }
}
