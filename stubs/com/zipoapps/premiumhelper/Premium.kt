// Stand-in for the PremiumHelper SDK's static facade (com.zipoapps.premiumhelper.Premium), not served
// here. It hands on to the PremiumHelper stand-in and to plain Android intents.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.content.Context
import android.content.Intent

object Premium {
    /** Set when the app leaves for another app on purpose, so that no ad shows on the way back. */
    var ignoreNextAppStart = false
        private set

    @JvmStatic
    fun ignoreNextAppStart() {
        ignoreNextAppStart = true
    }

    @JvmStatic
    fun hasActivePurchase(): Boolean = PremiumHelper.getInstance().hasActivePurchase()

    @JvmStatic
    fun showPremiumOffering(activity: Activity, source: String, theme: Int = -1) =
        PremiumHelper.getInstance().showPremiumOffering(activity, source, theme)

    @JvmStatic
    fun showTermsAndConditions(activity: Activity) = PremiumHelper.getInstance().showTermsAndConditions(activity)

    object Utils {
        /** Shares the app's store address through the system share sheet. */
        @JvmStatic
        fun shareMyApp(context: Context) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
