/*
 * Casts the context to Activity, so any other context throws. Reads the regular and VIP support
 * addresses from string resources and passes both to ContactSupport.sendEmail, then runs
 * onComplete.
 */
package app.menu

import android.app.Activity
import android.content.Context
import com.syvaro.alwayson.R
import com.zipoapps.premiumhelper.util.ContactSupport

class SendSupportEmailAction(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val activity = context as Activity
        val supportEmail = activity.getString(R.string.ph_support_email)
        val vipSupportEmail = activity.getString(R.string.ph_support_email_vip)

        ContactSupport.sendEmail(activity, supportEmail, vipSupportEmail)

        onComplete()
    }
}
