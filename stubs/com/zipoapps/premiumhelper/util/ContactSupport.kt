// Stand-in for the PremiumHelper SDK's support e-mail helper (not served here): it writes to the VIP
// address for a premium user, else to the regular one, through the system's e-mail app.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zipoapps.premiumhelper.PremiumHelper

object ContactSupport {
    @JvmStatic
    fun sendEmail(activity: Activity, email: String, vipEmail: String?) {
        val to = if (PremiumHelper.getInstance().hasActivePurchase() && vipEmail != null) vipEmail else email
        try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, to, Toast.LENGTH_LONG).show()
        }
    }
}
