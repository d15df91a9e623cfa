package com.syvaro.alwayson.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.syvaro.alwayson.R

object Utils {
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** After a purchase: thanks the user and reloads the screen, so that bought tiers show as bought. */
    @JvmStatic
    fun handlePurchase(activity: Activity) {
        // Pro status is checked again. If the purchase is not listed yet, there is no thanks and
        // no reload.
        if (BillingManager.getInstance(activity).getProStatus(activity).isPro) {
            showMessage(activity, activity.getString(R.string.purchase_thanks))
            activity.recreate()
        }
    }
}
